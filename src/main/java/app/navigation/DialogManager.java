/*
 * Static coordinator for dialog requests. addDialogAction queues a callback by priority and
 * restarts a 200 ms timer, so requests that arrive close together are judged together by
 * DialogHandler. showDialog keeps a weak reference to the dialog it shows, and dismissDialog
 * closes that dialog and sets the showing flag. The flag that DialogHandler sets blocks new
 * requests until dismissDialog(false) is called.
 */
package app.navigation;

import android.app.Activity;
import android.os.Looper;

import app.dialog2.BaseBottomSheetDialog;
import app.settings.sidebar.DialogDismissHandler;
import app.support.AppUtils;
import app.collections.Checks;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dialog管理类
 */
public final class DialogManager {

    public static boolean isShowing;
    /**
     * Maps priority to callback; a second request with the same priority replaces the first, and
     * the replaced callback is never invoked.
     */
    public static final ConcurrentHashMap dialogMap = new ConcurrentHashMap();
    public static final DialogHandler handler = new DialogHandler(Looper.getMainLooper());
    /**
     * Weak, so a dialog that nothing else references can still be collected.
     */
    public static WeakReference currentDialogRef;
    public static Function1 pendingCallback;
    public static final DialogDismissHandler dismissCallback = new DialogDismissHandler(4);

    /**
     * 添加弹出窗口到队列中，按优先级处理。
     */
    public static void addDialogAction(final Activity activity, final int priority, final Function1 callback) {
        Checks.checkNotNullParameter(activity, "activity");
        AppUtils.logError("addDialogAction: priority = " + priority + ", isShowDialog = " + isShowing);
        
        if (isShowing || activity.isFinishing() || activity.isDestroyed()) {
            // A refused request hears FALSE at once and is never queued.
            callback.invoke(Boolean.FALSE);
        } else {
            handler.removeMessages(9846);
            dialogMap.put(Integer.valueOf(priority), callback);
            // Each call cancels and reposts the timer, so requests at 0, 150 and 300 ms are all
            // settled together at 500 ms.
            handler.sendEmptyMessageDelayed(9846, 200L);
        }
    }

    /**
     * 移除当前显示的Dialog。
     */
    public static void dismissDialog(final boolean dialogShowing) {
        AppUtils.logError("dialog: dismiss");
        handler.removeMessages(9846);
        
        if (currentDialogRef != null) {
            BaseBottomSheetDialog dialog = (BaseBottomSheetDialog) currentDialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                if (currentDialogRef != null) {
                    dialog = (BaseBottomSheetDialog) currentDialogRef.get();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            }
        }
        currentDialogRef = null;
        // The caller chooses the new flag; passing true keeps new requests blocked.
        isShowing = dialogShowing;
    }

    /**
     * 检查当前是否有Dialog显示。
     */
    public static boolean isDialogShowing() {
        // True if the flag is set, or if the remembered dialog still exists and is showing.
        boolean showing = isShowing;
        if (!showing) {
            WeakReference weakReference = currentDialogRef;
            if (weakReference != null) {
                BaseBottomSheetDialog dialog = null;
                if (weakReference != null) {
                    dialog = (BaseBottomSheetDialog) weakReference.get();
                }
                if (dialog != null) {
                    showing = true;
                    if (dialog.isShowing()) {
                        return showing;
                    }
                }
            }
            showing = false;
        }
        return showing;
    }

    /**
     * 显示一个对话框。
     */
    public static void showDialog(final BaseBottomSheetDialog dialog) {
        currentDialogRef = new WeakReference((BaseBottomSheetDialog) dialog);
        dialog.show();
    }
}
