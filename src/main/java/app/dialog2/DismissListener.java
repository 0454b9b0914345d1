/*
 * Runs the dismissal side effects of many unrelated dialogs and activities through one listener
 * class: the kind given at construction picks a switch branch, and owner is cast to that branch's
 * type. Several dialog branches first pass the user's choice, such as a checked or shown flag, to
 * the owner's callback and then notify its dismissListener cast to DialogDismissHandler;
 * BoosterMaxDialog and WarnVolumeDialog notify first. Kinds 11 and 12 finish their activity, and
 * any kind outside 0 to 12 is treated as a ThanksDialog.
 */
package app.dialog2;

import app.collections.Checks;
import app.dialog.BoosterMaxDialog;
import app.dialog.KeepAliveDialog;
import app.dialog.KeepAliveRefuseDialog;
import app.dialog.KeepAliveTarget;
import app.dialog.MicPermissionDialog;
import app.dialog.WarnVolumeDialog;
import app.files.FileUriResolver;
import app.navigation.DialogDismissListener;
import app.navigation.DialogManager;
import app.mellabex.ui.ResetBorderDialog;
import app.callbacks.DebugInfoDialog;
import app.playerdialog.AllowPermissionDialog;
import app.playerdialog.RefusePermissionDialog;
import app.rating.AskRateDialog;
import app.rating.RateParams;
import app.rating.RateRequest;
import app.rating.ThanksDialog;
import app.settings.sidebar.DialogDismissHandler;
import app.util2.AppUtils;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import equalizer.bassbooster.volumebooster.soundeffect.main.MainActivity;
import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashCrashHandleActivity;

import ltd.zank.feedback.FeedbackActivity;

import v4.ViewClickBinder;

// Shared dismiss listener; kind selects which owner's dismiss handling runs.
public final class DismissListener implements DialogInterface.OnDismissListener {
    /**
     * Must agree with owner's runtime type, or the cast in onDismiss throws ClassCastException.
     */
    public final int kind;
    public final Object owner;

    /**
     * Nothing here checks that owner fits kind, so a mismatch only shows up on the first
     * dismissal.
     */
    public DismissListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Object obj = this.owner;
        // The default branch catches every unlisted kind, so a mistaken kind reaches the
        // ThanksDialog cast and throws there.
        switch (kind) {
            // BaseDialogFragment.onStart uses kind 0 for RenameDialog instances.
            case 0:
                BaseDialogFragment baseDialogFragment = (BaseDialogFragment) obj;
                int defaultId = BaseDialogFragment.DEFAULT_ID;
                Checks.checkNotNullParameter(baseDialogFragment, "this$0");
                Activity activity = baseDialogFragment.getActivity();
                if (activity != null) {
                    try {
                        // Keyboard hiding has its own try, so a failure there still lets the
                        // layout listener cleanup below run.
                        Object systemService = activity.getSystemService("input_method");
                        if (systemService instanceof InputMethodManager) {
                            ((InputMethodManager) systemService).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        }
                    } catch (Exception exception) {
                        com.bumptech.glide.e_2.t("hideSoftInputError", exception);
                    }
                    Window window = activity.getWindow();
                    Checks.checkNotNullExpressionValue(window, "it.window");
                    View findViewById = window.findViewById(16908290);
                    if (findViewById != null) {
                        // Tag key -8 on the view found by that fixed id is expected to hold a
                        // global layout listener; it is unregistered and the tag cleared so it
                        // does not stay attached after the dialog closes.
                        Object tag = findViewById.getTag(-8);
                        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
                            findViewById.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
                            findViewById.setTag(-8, null);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ResetBorderDialog resetBorderDialog = (ResetBorderDialog) obj;
                int defaultResult = ResetBorderDialog.DEFAULT_RESULT;
                Checks.checkNotNullParameter(resetBorderDialog, "this$0");
                // The callback fires only if the dialog recorded a change, so dismissing it
                // unchanged does nothing.
                if (resetBorderDialog.changed) {
                    resetBorderDialog.callback.invoke();
                    return;
                }
                return;
            case 2:
                MicPermissionDialog micPermissionDialog = (MicPermissionDialog) obj;
                int micDefaultCode = MicPermissionDialog.DEFAULT_CODE;
                Checks.checkNotNullParameter(micPermissionDialog, "this$0");
                // The listener gets notRemindChecked before the dismiss handler is told, the
                // reverse of the BoosterMaxDialog order below.
                Boolean d = micPermissionDialog.notRemindChecked;
                micPermissionDialog.listener.invoke(d);
                ((DialogDismissHandler) micPermissionDialog.dismissListener).onDismiss(micPermissionDialog);
                return;
            case 3:
                BoosterMaxDialog boosterMaxDialog = (BoosterMaxDialog) obj;
                int boosterDefaultCode = BoosterMaxDialog.DEFAULT_CODE;
                Checks.checkNotNullParameter(boosterMaxDialog, "this$0");
                ((DialogDismissHandler) boosterMaxDialog.dismissListener).onDismiss(boosterMaxDialog);
                if (boosterMaxDialog.checked) {
                    boosterMaxDialog.listener.invoke();
                    return;
                }
                return;
            case 4:
                KeepAliveDialog keepAliveDialog = (KeepAliveDialog) obj;
                int keepAliveDefaultCode = KeepAliveDialog.DEFAULT_CODE;
                Checks.checkNotNullParameter(keepAliveDialog, "this$0");
                boolean checked = keepAliveDialog.checked;
                KeepAliveTarget keepAliveTarget = keepAliveDialog.fragmentManager;
                // When checked, a permission request starts: target kinds 0 and 1 use the
                // DebugInfoDialog's activity with request code -1, and any other kind uses
                // MainActivity with its requestCodeDialog.
                if (checked) {
                    KeepAliveTarget target = keepAliveTarget;
                    int targetKind = target.a;
                    Object targetOwner = target.b;
                    switch (targetKind) {
                        case 0: {
                            Activity act = ((DebugInfoDialog) targetOwner).activity;
                            // An unset activity goes to throwUninitializedPropertyAccessException
                            // under the name act instead of reaching requestPermission.
                            if (act == null) {
                                Checks.throwUninitializedPropertyAccessException("act");
                                throw null;
                            }
                            ViewClickBinder.requestPermission(act, -1);
                            break;
                        }
                        case 1: {
                            Activity act = ((DebugInfoDialog) targetOwner).activity;
                            if (act == null) {
                                Checks.throwUninitializedPropertyAccessException("act");
                                throw null;
                            }
                            ViewClickBinder.requestPermission(act, -1);
                            break;
                        }
                        default: {
                            MainActivity mainActivity = (MainActivity) targetOwner;
                            ViewClickBinder.requestPermission(mainActivity, mainActivity.requestCodeDialog);
                            break;
                        }
                    }
                } else {
                    // When unchecked, only target kinds other than 0 and 1 call
                    // DialogManager.dismissDialog(false).
                    switch (keepAliveTarget.a) {
                        case 0:
                        case 1:
                            break;
                        default:
                            DialogManager.dismissDialog(false);
                            break;
                    }
                }
                ((DialogDismissHandler) keepAliveDialog.dismissListener).onDismiss(dialogInterface);
                return;
            case 5:
                KeepAliveRefuseDialog keepAliveRefuseDialog = (KeepAliveRefuseDialog) obj;
                int refuseDefaultCode = KeepAliveRefuseDialog.DEFAULT_CODE;
                Checks.checkNotNullParameter(keepAliveRefuseDialog, "this$0");
                // Exactly one of onChecked or onUnchecked runs, always before the dismiss handler.
                if (keepAliveRefuseDialog.checked) {
                    keepAliveRefuseDialog.listener.onChecked();
                } else {
                    keepAliveRefuseDialog.listener.onUnchecked();
                }
                ((DialogDismissHandler) keepAliveRefuseDialog.dismissListener).onDismiss(keepAliveRefuseDialog);
                return;
            case 6:
                WarnVolumeDialog warnVolumeDialog = (WarnVolumeDialog) obj;
                int warnDefaultValue = WarnVolumeDialog.DEFAULT_VALUE;
                Checks.checkNotNullParameter(warnVolumeDialog, "this$0");
                ((DialogDismissHandler) warnVolumeDialog.dismissListener).onDismiss(warnVolumeDialog);
                // The callback receives wasShown after the dismiss handler has already been
                // notified.
                Boolean shown = warnVolumeDialog.wasShown;
                warnVolumeDialog.callback.invoke(shown);
                return;
            case 7:
                AllowPermissionDialog allowPermissionDialog = (AllowPermissionDialog) obj;
                int allowDefaultCode = AllowPermissionDialog.DEFAULT_CODE;
                Checks.checkNotNullParameter(allowPermissionDialog, "this$0");
                // confirm runs only if the dialog was shown, but the handler is notified either
                // way; RefusePermissionDialog below follows the same pattern.
                if (allowPermissionDialog.shown) {
                    allowPermissionDialog.allowListener.confirm();
                }
                ((DialogDismissHandler) allowPermissionDialog.dismissListener).onDismiss(allowPermissionDialog);
                return;
            case 8:
                RefusePermissionDialog refusePermissionDialog = (RefusePermissionDialog) obj;
                int refusePermissionDefaultCode = RefusePermissionDialog.DEFAULT_CODE;
                Checks.checkNotNullParameter(refusePermissionDialog, "this$0");
                if (refusePermissionDialog.shown) {
                    refusePermissionDialog.refuseListener.confirm();
                }
                ((DialogDismissHandler) refusePermissionDialog.dismissListener).onDismiss(refusePermissionDialog);
                return;
            case 9:
                AskRateDialog askRateDialog = (AskRateDialog) obj;
                int askRateDefaultMode = AskRateDialog.DEFAULT_MODE;
                Checks.checkNotNullParameter(askRateDialog, "this$0");
                // The debug log is written only while app.support.AppUtils.debugEnabled is set.
                if (app.support.AppUtils.debugEnabled) {
                    Log.d("RateUsUtil", "RateAskDialog onDismiss");
                }
                RateRequest rateRequest = askRateDialog.listener;
                // The handler is called with null, and only when a RateRequest exists and
                // handled.element is still false, so a request already marked handled skips it.
                if (rateRequest != null && !rateRequest.handled.element) {
                    DialogDismissListener dialogDismissListener = rateRequest.dismissListener;
                    if (dialogDismissListener != null) {
                        ((DialogDismissHandler) dialogDismissListener).onDismiss(null);
                    }
                }
                return;
            case 10:
                RateParams rateParams = (RateParams) obj;
                // The owner here is the RateParams holding the handler, not a dialog.
                Checks.checkNotNullParameter(rateParams, "$listener");
                if (app.support.AppUtils.debugEnabled) {
                    Log.d("RateUsUtil", "RateUsDialog onDismiss");
                }
                DialogDismissListener dialogDismissListener2 = rateParams.handler;
                // As in kind 9, the handler is called with a null argument, and without a handler
                // nothing happens.
                if (dialogDismissListener2 != null) {
                    ((DialogDismissHandler) dialogDismissListener2).onDismiss(null);
                    return;
                }
                return;
            case 11:
                SplashCrashHandleActivity splashCrashHandleActivity = (SplashCrashHandleActivity) obj;
                int splashDefaultCode = SplashCrashHandleActivity.DEFAULT_CODE;
                Checks.checkNotNullParameter(splashCrashHandleActivity, "this$0");
                // Dismissing the dialog ends this activity as well.
                splashCrashHandleActivity.finish();
                return;
            case 12:
                FeedbackActivity feedbackActivity = (FeedbackActivity) obj;
                FileUriResolver fileUriResolver = FeedbackActivity.stateLock;
                Checks.checkNotNullParameter(feedbackActivity, AppUtils.decodeString("", ""));
                feedbackActivity.finish();
                return;
            default:
                ThanksDialog thanksDialog = (ThanksDialog) obj;
                int thanksDefaultMode = ThanksDialog.DEFAULT_MODE;
                Checks.checkNotNullParameter(thanksDialog, AppUtils.decodeString("", ""));
                // The cast fails with ClassCastException unless payload is a
                // DialogInterface.OnDismissListener; a null payload is skipped, and otherwise the
                // same DialogInterface is forwarded.
                DialogInterface.OnDismissListener payload = (DialogInterface.OnDismissListener) thanksDialog.payload;
                if (payload != null) {
                    payload.onDismiss(dialogInterface);
                    return;
                }
                return;
        }
    }
}
