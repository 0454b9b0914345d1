/*
 * Dispatches the buttons of the debug info dialog, each of which previews one of the app's dialogs
 * or screens, with an integer action fixed per listener selecting the branch. Every branch first
 * closes the debug dialog through dismissSafely. Most branches then work from the dialog's
 * activity field, which DebugClickListener assigns before showing it. Bottom-sheet dialogs are
 * built, given initSheet, given a dismiss handler either in the constructor or afterwards, and
 * then shown. The other branches launch activities, write player preferences, or hand off to
 * helpers on AppSettingsProvider and AppServiceLocator.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;


import app.borderlight.click.UiActionRunnable;
import app.collections.Checks;
import config.PlayerMode;
import app.config.PlayerPreferences;
import config.remote.NoOpCallbacks;
import app.dialog.BoosterMaxDialog;
import app.dialog.BoosterMinDialog;
import app.dialog.KeepAliveDialog;
import app.dialog.KeepAliveRefuseDialog;
import app.dialog.KeepAliveTarget;
import app.dialog.MemoryLackDialog;
import app.dialog.MicPermissionDialog;
import app.dialog.VolumeMaxDialog;
import app.dialog.WarnVolumeDialog;
import app.dialog2.BaseBottomSheetDialog;
import app.permission.PreferenceStore;
import app.playerdialog.AllowPermissionDialog;
import app.playerdialog.RefusePermissionDialog;
import settings.AppSettingsProvider;
import app.rating.AskRateDialog;
import app.rating.ThanksDialog;
import app.session.SessionListener;
import app.settings.sidebar.DialogDismissHandler;
import app.theme.ThemeUnlockDialog;
import app.ui.support.AppServiceLocator;

import equalizer.bassbooster.volumebooster.soundeffect.music.PermissionGuideActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashCrashHandleActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.guide.SplashPrivacyActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.lan.SplashLanActivity;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Values 0 to 20 each have their own case, and any other value falls to the keep-alive branch
     * that passes false.
     */
    public final int action;
    /**
     * The debug dialog whose buttons this listener serves; its activity field supplies the context
     * for all branches except the two theme-unlock previews.
     */
    public final DebugInfoDialog fragment;

    /**
     * Both fields are final, so one listener serves exactly one button of one dialog instance.
     */
    public DialogClickListener(DebugInfoDialog fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                // Each case closes the debug dialog before reading the activity, so the dialog is
                // already closed even when the null check below throws.
                fragment.dismissSafely();
                int i2 = SplashCrashHandleActivity.defaultFlag;
                Activity act = fragment.activity;
                // A null activity field stops the branch: throwUninitialized is called with the
                // name act, and the throw null that follows raises a NullPointerException if that
                // call returns, so no code below ever sees a null activity.
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                AppSettingsProvider.handleLoadFailure(act);
                return;
            }
            case 1: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = KeepAliveRefuseDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                NoOpCallbacks cb = new NoOpCallbacks();
                DialogDismissHandler dis = new DialogDismissHandler(15);
                // KeepAliveRefuseDialog takes its callbacks and dismiss handler in the
                // constructor, and initSheet runs before show, the same order the other
                // bottom-sheet branches follow.
                BaseBottomSheetDialog dialog = new KeepAliveRefuseDialog(act, cb, dis);
                dialog.initSheet();
                dialog.show();
                return;
            }
            case 2: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = BoosterMaxDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                EmptyAction empty = EmptyAction.FIRST;
                DialogDismissHandler dis = new DialogDismissHandler(8);
                // Unlike case 3, the dismiss handler here is a constructor argument, so no
                // setOnDismissListener call follows.
                BaseBottomSheetDialog dialog = new BoosterMaxDialog(act, empty, dis);
                dialog.initSheet();
                dialog.show();
                return;
            }
            case 3: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = BoosterMinDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                EmptyAction empty = EmptyAction.SECOND;
                DialogDismissHandler dis = new DialogDismissHandler(10);
                BoosterMinDialog dialog = new BoosterMinDialog(act, empty);
                dialog.initSheet();
                // BoosterMinDialog's constructor takes no dismiss handler, so the handler is
                // attached with setOnDismissListener between initSheet and show, as in the
                // volume-max and memory-lack branches.
                dialog.setOnDismissListener(dis);
                dialog.show();
                return;
            }
            case 4: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = VolumeMaxDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                DialogDismissHandler dis = new DialogDismissHandler(7);
                // VolumeMaxDialog takes only the activity, and the handler built with 7 is
                // attached after initSheet.
                VolumeMaxDialog dialog = new VolumeMaxDialog(act);
                dialog.initSheet();
                dialog.setOnDismissListener(dis);
                dialog.show();
                return;
            }
            case 5: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                // The rating dialog is shown directly, with a null second argument and no
                // initSheet call, unlike the bottom-sheet branches.
                new AskRateDialog(act, null).show();
                return;
            }
            case 6: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                // ThanksDialog takes only the activity and is shown without any dismiss handler.
                new ThanksDialog(act).show();
                return;
            }
            case 7: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = WarnVolumeDialog.DEFAULT_VALUE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                // The WarnVolumeDialog preview uses the first NoOpBooleanAction constant, while
                // branches 18 and 19 pass the second and third constants to showPopupDialog.
                NoOpBooleanAction noop = NoOpBooleanAction.FIRST;
                DialogDismissHandler dis = new DialogDismissHandler(11);
                BaseBottomSheetDialog dialog = new WarnVolumeDialog(act, noop, dis);
                dialog.initSheet();
                dialog.show();
                return;
            }
            case 8: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                // Case 8 turns repeat on, sets the player mode to PlayerMode.DEFAULT's ordinal,
                // and then launches SplashActivity.
                AppServiceLocator companion = PlayerPreferences.preferenceManager;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                PlayerPreferences prefs = companion.getAdsPrefs(act);
                // The repeat flag is set both on the cached PlayerPreferences field and in the
                // store under KEY_PLAYER_REPEAT, so the two places agree.
                prefs.playerRepeatStatus = Boolean.TRUE;
                AppServiceLocator storeCompanion = PreferenceStore.defaultStore;
                AppServiceLocator.getPrefsStore(prefs.context).putBoolean2(PlayerPreferences.KEY_PLAYER_REPEAT, true);
                Activity modeAct = fragment.activity;
                if (modeAct == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                // getAdsPrefs is called again with the re-read activity, and the mode is stored as
                // the enum's ordinal, so reordering the PlayerMode constants changes the value
                // written here.
                companion.getAdsPrefs(modeAct).setPlayerMode(PlayerMode.DEFAULT.ordinal());
                Activity launcher = fragment.activity;
                if (launcher == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                // The launcher and the intent context are both the dialog's activity field, and
                // each is read and null-checked on its own.
                Activity intentContext = fragment.activity;
                if (intentContext == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                Intent intent = new Intent(intentContext, SplashActivity.class);
                // SplashActivity is started from the current activity without extra flags, so it
                // opens on top of the existing task.
                launcher.startActivity(intent);
                return;
            }
            case 9: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = SplashLanActivity.defaultFlag;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                // Opens the language page with both boolean options set to true.
                AppSettingsProvider.openLanguagePage(act, true, true);
                return;
            }
            case 10: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                AppServiceLocator companion = PlayerPreferences.preferenceManager;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                // Cases 10 and 11 differ only in the arguments to startGuideActivity: true, false
                // and 4 here, and false, true and 2 in the next case.
                AppServiceLocator.startGuideActivity(companion, act, true, false, 4);
                return;
            }
            case 11: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                AppServiceLocator companion = PlayerPreferences.preferenceManager;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                AppServiceLocator.startGuideActivity(companion, act, false, true, 2);
                return;
            }
            case 12: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                Context ctx = fragment.activity;
                if (ctx == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                // The intent targets PermissionGuideActivity and is started through the Context
                // overload that takes an options Bundle, which is passed as null.
                Intent guideIntent = new Intent(act, PermissionGuideActivity.class);
                ctx.startActivity(guideIntent, null);
                return;
            }
            case 13: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = AllowPermissionDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                SessionListener exit = new SessionListener(8);
                DialogDismissHandler dis = new DialogDismissHandler(5);
                // showActivityDialog returns a dialog that still needs show(); the listener built
                // with 8 and the dismiss handler built with 5 are passed to it.
                AppServiceLocator.showActivityDialog(act, exit, dis).show();
                return;
            }
            case 14: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = RefusePermissionDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                SessionListener exit = new SessionListener(9);
                DialogDismissHandler dis = new DialogDismissHandler(13);
                // Mirrors case 13 but builds RefusePermissionDialog directly, so initSheet is
                // called here before show.
                BaseBottomSheetDialog dialog = new RefusePermissionDialog(act, exit, dis);
                dialog.initSheet();
                dialog.show();
                return;
            }
            case 15: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                ThemeUnlockDialog dialog = new ThemeUnlockDialog();
                // Cases 15 and 16 show the theme-unlock dialog for the theme named default on the
                // manager obtained with requireFragmentManager rather than on the activity's
                // manager.
                dialog.themeName = "default";
                dialog.showDialog(fragment.requireFragmentManager());
                return;
            }
            case 16: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                ThemeUnlockDialog dialog = new ThemeUnlockDialog();
                dialog.themeName = "default";
                dialog.showDialog(fragment.requireFragmentManager());
                Looper mainLooper = Looper.getMainLooper();
                // One second later, a UiActionRunnable built with the dialog and 14 runs on the
                // main thread. The Handler keeps the dialog referenced until then, and nothing
                // shown removes the post, so the runnable runs even if the dialog was closed in
                // the meantime.
                new Handler(mainLooper).postDelayed(new UiActionRunnable(dialog, 14), 1000L);
                return;
            }
            case 17: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = MemoryLackDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                DialogDismissHandler dis = new DialogDismissHandler(9);
                // MemoryLackDialog follows the same pattern, with the handler built with 9
                // attached after initSheet.
                MemoryLackDialog dialog = new MemoryLackDialog(act);
                dialog.initSheet();
                dialog.setOnDismissListener(dis);
                dialog.show();
                return;
            }
            case 18: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = MicPermissionDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                NoOpBooleanAction noop = NoOpBooleanAction.SECOND;
                DialogDismissHandler dis = new DialogDismissHandler(12);
                // Cases 18 and 19 both build their dialog through showPopupDialog. Case 19 also
                // turns the mix flag on first and passes the third NoOpBooleanAction and handler
                // 14 instead of the second and 12.
                AppServiceLocator.showPopupDialog(act, noop, dis).show();
                return;
            }
            case 19: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                AppServiceLocator companion = PlayerPreferences.preferenceManager;
                Activity prefsAct = fragment.activity;
                if (prefsAct == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                PlayerPreferences prefs = companion.getAdsPrefs(prefsAct);
                // The mix flag is written to both the cached field and the store under
                // KEY_PLAYER_MIX before the dialog opens, and it is not reset afterwards, so the
                // preview leaves mix enabled.
                prefs.playerMixStatus = Boolean.TRUE;
                AppServiceLocator storeCompanion = PreferenceStore.defaultStore;
                AppServiceLocator.getPrefsStore(prefs.context).putBoolean2(PlayerPreferences.KEY_PLAYER_MIX, true);
                int i2 = MicPermissionDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                NoOpBooleanAction noop = NoOpBooleanAction.THIRD;
                DialogDismissHandler dis = new DialogDismissHandler(14);
                AppServiceLocator.showPopupDialog(act, noop, dis).show();
                return;
            }
            case 20: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = KeepAliveDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                // KeepAliveTarget receives the debug dialog itself, not the activity.
                KeepAliveTarget rate = new KeepAliveTarget(fragment, 1);
                DialogDismissHandler dis = new DialogDismissHandler(6);
                // Consent dialog with true and a KeepAliveTarget built with 1. The default branch passes false
                // and 0.
                AppSettingsProvider.createKeepAliveDialog(act, true, rate, dis).show();
                return;
            }
            default: {
                int i = DebugInfoDialog.FIRST_INDEX;
                Checks.checkNotNullParameter(fragment, "this$0");
                fragment.dismissSafely();
                int i2 = KeepAliveDialog.DEFAULT_CODE;
                Activity act = fragment.activity;
                if (act == null) {
                    Checks.throwUninitialized("act");
                    throw null;
                }
                KeepAliveTarget rate = new KeepAliveTarget(fragment, 0);
                DialogDismissHandler dis = new DialogDismissHandler(16);
                AppSettingsProvider.createKeepAliveDialog(act, false, rate, dis).show();
                return;
            }
        }
    }
}
