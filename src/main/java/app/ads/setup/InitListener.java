/*
 * Completion listener for ads SDK initialization that runs the onReady action when the SDK reports
 * it is done.
 */
package app.ads.setup;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.functions.Function0;

import crash.NoOpAction;

public final class InitListener implements OnInitializationCompleteListener {
    public final Function0 onReady = NoOpAction.third;

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        // The initialization status is ignored; only a non-null onReady is invoked.
        Function0 function0 = this.onReady;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
