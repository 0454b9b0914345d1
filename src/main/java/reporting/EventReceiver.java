package reporting;

import android.os.Bundle;

/**
 * Takes the app-exception events the crash reporter passes on to analytics.
 */
public interface EventReceiver {
    void logAppException(Bundle params);
}
