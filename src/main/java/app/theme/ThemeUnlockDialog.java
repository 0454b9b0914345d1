/*
 * Top-aligned dialog fragment that shows a preview of one theme with an unlock button and a close
 * button. setupViews styles the window from the current theme, loads the preview for themeName,
 * keeps the control views, and sends both clicks to ThemeClickHandler with different codes.
 * showFailedState later switches those kept views into a failed, retryable state.
 */
package app.theme;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import tracking.EventTracker;

import app.collections.Checks;
import app.dialog2.BaseDialogFragment;
import app.util.LocaleFocusHelper;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.bumptech.glide.RequestBuilder;

import equalizer.bassbooster.volumebooster.soundeffect.R;


import com.bumptech.glide.request.BaseRequestOptions;



import app.support.AppUtils;

import v4.ViewClickBinder;

/**
 * 主题解锁弹窗
 */
public final class ThemeUnlockDialog extends BaseDialogFragment {

    public static final int NONE;

    /**
     * This is read when the views are set up, so it must be assigned before then for any theme
     * other than the default to be previewed.
     */
    public String themeName = "default";

    public View unlockButton;
    public View unlockIcon;
    public View retryIcon;
    public AppCompatImageView failedIcon;
    public AppCompatTextView failedText;
    public AppCompatImageView closeButton;
    public View loadingView;

    public ActivityRef listener;

    static {
        NONE = 0;
    }

    public ThemeUnlockDialog() {
        super();
    }

    @Override
    public final int getLayoutId() {
        // Without a context the regular layout is used; tall screens get the alternate layout.
        Context context = getContext();
        return context != null && app.util3.AppUtils.isTallScreen(context)
            ? R.layout.dialog_theme_unlock_l
            : R.layout.dialog_theme_unlock;
    }

    @Override
    public final void onInitialize() {
        setStyle(STYLE_NO_TITLE, 0);
    }

    // 顶部对齐
    @Override
    public final void showDialog(FragmentManager manager) {
        // Gravity is applied only when a dialog already exists at this point; otherwise showing
        // goes ahead without it.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) window.setGravity(Gravity.TOP);
        }
        super.showDialog(manager);
    }

    @Override
    public final void setupViews(FragmentActivity context, View view) {

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                boolean isLight;
                try {
                    TypedValue outValue = new TypedValue();
                    context.getTheme().resolveAttribute(R.attr.theme_light, outValue, true);
                    // The attribute counts as light only when it resolves to a boolean with
                    // non-zero data. A missing or non-boolean attribute gives a dark status bar,
                    // and so does any exception during resolution.
                    isLight = outValue.type == TypedValue.TYPE_INT_BOOLEAN && outValue.data != 0;
                } catch (Exception e) {
                    e_2.t("resolveError", e);
                    isLight = false;
                }
                Checks.setLightStatusBar(window, isLight);
                ThemeUtils.applyWindowTheme(context, window);
                View statusBarBg = view.findViewById(R.id.status_bar_box);
                if (statusBarBg != null) {
                    // Top padding equal to the status bar height pushes this container's content
                    // below the status bar.
                    statusBarBg.setPadding(0, app.util3.AppUtils.getStatusBarHeight(context), 0, 0);
                }
            }
        }

        // 图片
        AppCompatImageView imgView = view.findViewById(R.id.iv_theme_img);
        if (imgView != null) {

            // This follows the same request pattern as the theme list, but decodes at the larger
            // dp_180 by dp_320 dimensions and attaches no listener.
            BaseRequestOptions originRequest = (RequestBuilder) app.util2.AppUtils.buildThemePreviewRequest(context, themeName, "img_preview", 2131165779)
                .override(
                    d_2.m(context, R.dimen.dp_180),
                    d_2.m(context, R.dimen.dp_320)
                );

            originRequest.getClass();

            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) originRequest
                .centerCrop())
                .dontAnimate())
                .error(2131165780))
                .into(imgView);
        }

        // 解锁
        unlockButton = view.findViewById(R.id.bt_unlock);
        unlockIcon = view.findViewById(R.id.tv_unlock);
        retryIcon = view.findViewById(R.id.iv_unlock_retry);
        failedIcon = view.findViewById(R.id.iv_unlock_fail);
        failedText = view.findViewById(R.id.tv_unlock_fail);
        // 关闭
        closeButton = view.findViewById(R.id.iv_close);
        // loading
        loadingView = view.findViewById(R.id.cl_loading);

        // Any looked-up view may be absent from the chosen layout, so each use is null-guarded.
        // The handler's second argument tells the unlock click (0) from the close click (1).
        if (unlockButton != null) {
            ViewClickBinder.bind(unlockButton, new ThemeClickHandler(this, 0));
        }

        if (closeButton != null) {
            ViewClickBinder.bind(closeButton, new ThemeClickHandler(this, 1));
        }

        // log analytics event
        Application application = AppUtils.application;
        // The Themes popup page view is tracked only when the application reference has been set.
        if (application != null) {
            String eventName = "Themes";
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, eventName, null, true);
            } else {
                EventTracker.track("action", "Popup_PV", application, eventName, true);
            }
        }
    }

    public final void showFailedState() {
        Context context = getContext();
        if (context != null) {
            int margin0 = d_2.m(context, R.dimen.dp_28);
            int margin1 = d_2.m(context, R.dimen.dp_4);
            // Paddings are mirrored for right-to-left locales so the larger dp_28 inset stays on
            // the leading side of the unlock label.
            if (LocaleFocusHelper.isRtl(context)) {
                if (this.unlockIcon != null) this.unlockIcon.setPadding(margin1, 0, margin0, 0);
            } else {
                if (this.unlockIcon != null) this.unlockIcon.setPadding(margin0, 0, margin1, 0);
            }
        }

        if (this.retryIcon != null) this.retryIcon.setVisibility(View.VISIBLE);
        if (this.failedIcon != null) this.failedIcon.setVisibility(View.VISIBLE);
        if (this.failedText != null) this.failedText.setVisibility(View.VISIBLE);
        if (this.loadingView != null) this.loadingView.setVisibility(View.GONE);

        // After a failure the dialog can be dismissed by cancel gestures such as back.
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
        }
    }
}
