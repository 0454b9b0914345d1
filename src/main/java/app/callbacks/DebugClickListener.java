/*
 * Routes the buttons of the debug menu activity to their actions, with one listener per button and
 * an integer action chosen at construction. Action 0 closes the activity, 1 opens the Mobile Ads
 * ad inspector, 2 shows a DebugInfoDialog over the activity, 3 starts the app-config debug screen,
 * and any other value starts the remote-config debug screen. Every branch uses the activity
 * reference held for the listener's lifetime.
 */
package app.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.collections.Checks;
import app.session.SessionListener;

import com.google.android.gms.ads.MobileAds;

import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugActivity;
import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugAppConfigActivity;
import equalizer.bassbooster.volumebooster.soundeffect.util.debug.DebugRemoteConfigActivity;

public final class DebugClickListener implements View.OnClickListener {

    public final int action;
    public final DebugActivity activity;

    public DebugClickListener(DebugActivity act, int action) {
        this.action = action;
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = DebugActivity.DEFAULT_CODE;
                Checks.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            }
            case 1: {
                int i = DebugActivity.DEFAULT_CODE;
                Checks.checkNotNullParameter(activity, "this$0");
                // A failure to open the ad inspector is printed and swallowed, so the debug screen
                // stays open.
                try {
                    MobileAds.openAdInspector(activity, new SessionListener(7));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 2: {
                int i = DebugActivity.DEFAULT_CODE;
                Checks.checkNotNullParameter(activity, "this$0");
                DebugInfoDialog dialog = new DebugInfoDialog();
                // The dialog's activity field must be set before it is shown, because the dialog's
                // own buttons read it and throw when it is still null.
                dialog.activity = activity;
                FragmentManager fm = activity.getSupportFragmentManager();
                Checks.checkNotNullExpressionValue(fm, "supportFragmentManager");
                dialog.showDialog(fm);
                return;
            }
            case 3: {
                int i = DebugActivity.DEFAULT_CODE;
                Checks.checkNotNullParameter(activity, "this$0");
                DebugAppConfigActivity.COMPANION.start(activity);
                return;
            }
            default: {
                int i = DebugActivity.DEFAULT_CODE;
                Checks.checkNotNullParameter(activity, "this$0");
                DebugRemoteConfigActivity.COMPANION.start(activity);
                return;
            }
        }
    }
}
