/*
 * Immutable holder for the four values that OpenHelperFactory.createOpenHelper receives; the
 * constructor stores each argument as given, with no null checks, so a null context or name is
 * passed straight through.
 */
package sqlite;

import android.content.Context;

/**
 * What an {@link OpenHelperFactory} needs to make an open helper.
 */
public final class OpenHelperConfig {
    public final Context context;
    public final String name;
    public final Object callback;
    public final boolean useNoBackupDirectory;

    public OpenHelperConfig(Context context, String name, Object callback, boolean useNoBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.useNoBackupDirectory = useNoBackupDirectory;
    }
}
