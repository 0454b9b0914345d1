/*
 * Deferred work for an EqualizerFragment and its Activity, where the int picks the step. Value 0
 * smooth-scrolls the adjust list back to its first item. The first time only, it also raises the
 * crossfade level from 0 to 1 and queues an ActivityTask 2.5 seconds later. Any other value marks
 * the guide as shown and may play the bands hint, but only while the fragment is resumed.
 */
package app.equalizer.ui;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.permission.PreferenceStore;
import app.ui.support.AppServiceLocator;

import tasks.ActivityTask;

public final class DelayedTask implements Runnable {
    public final Activity activity;
    public final int action;
    public final EqualizerFragment target;

    public DelayedTask(EqualizerFragment equalizerFragment, Activity activity, int i) {
        this.action = i;
        this.target = equalizerFragment;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int action = this.action;
        Activity act = this.activity;
        EqualizerFragment fragment = this.target;
        switch (action) {
            case 0:
                Checks.checkParameter(fragment, "this$0");
                Checks.checkParameter(act, "$activity");
                RecyclerView recyclerView = fragment.adjustList;
                if (recyclerView != null) {
                    Context context = recyclerView.getContext();
                    // The SlowScroller is built from the list's own context and targets adapter
                    // position 0. With no layout manager the scroll is skipped, but the preference
                    // step below still runs.
                    RecyclerView.SmoothScroller smoothScroller = new SlowScroller(recyclerView, context);
                    smoothScroller.setTargetPosition(0);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        layoutManager.startSmoothScroll(smoothScroller);
                    }
                }
                AppServiceLocator preferenceManager = PlayerPreferences.preferenceManager;
                // Level 0 is the one-shot trigger. It is set to 1 both in the in-memory prefs
                // object and in the persisted store, so later runs of action 0 skip this block and
                // post no second ActivityTask.
                if (preferenceManager.getAdsPrefs(act).getCrossfadeLevel() == 0) {
                    PlayerPreferences prefs = preferenceManager.getAdsPrefs(act);
                    prefs.crossfadeLevel = 1;
                    AppServiceLocator store = PreferenceStore.defaultStore;
                    AppServiceLocator.getPrefsStore(prefs.context).putInt2(1, PlayerPreferences.crossfadeLevelKey);
                    fragment.mainHandler.postDelayed(new ActivityTask(act, 1), 2500L);
                    return;
                }
                break;
            default:
                Checks.checkParameter(fragment, "this$0");
                Checks.checkParameter(act, "$act");
                // A late post to a fragment that is no longer resumed does nothing, and guideShown
                // stays unchanged.
                if (fragment.isResumed()) {
                    fragment.guideShown = true;
                    if (fragment.shouldPlayBandsAnim(act)) {
                        fragment.playAdjustHint(act);
                    }
                    return;
                }
                break;
        }
    }
}
