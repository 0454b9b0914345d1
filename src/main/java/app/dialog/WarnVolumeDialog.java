/*
 * Bottom-sheet warning about high volume. The constructor resolves a themed highlight color.
 * setupViews logs a "Warn_Max" analytics event and lets the sheet be cancelled by the back button
 * or an outside touch. setupListeners themes the window, background, illustration and buttons, and
 * renders the tip string with its bold spans recoloured in the highlight color. The cancel and OK
 * buttons get WarnMaxListener instances with indices 0 and 1, and dismissal goes to a
 * DismissListener.
 */
package app.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import tracking.EventTracker;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.DismissListener;
import app.navigation.DialogDismissListener;
import app.settings.sidebar.DialogDismissHandler;
import app.support.AppUtils;
import app.theme.ThemeUtils;
import kotlin.jvm.functions.Function1;
import v4.ViewClickBinder;

import java.util.Arrays;
import app.collections.Checks;

/** 高音量警告对话框 */
public final class WarnVolumeDialog extends BaseBottomSheetDialog {

    public final Function1 callback;
    public final Activity activity;
    public final DialogDismissListener dismissListener;
    /**
     * ARGB color resolved once in the constructor from the highlight attribute, with R.color.white
     * passed as the fallback resource.
     */
    public final int highlightColor;
    public boolean wasShown;

    public WarnVolumeDialog(final Activity act,
                          final Function1 onCallback,
                          final DialogDismissHandler onDismissListener) {
        super(act);
        int colorId;
        Checks.checkNotNullParameter(act, "act");
        // Only act and the dismiss listener are null-checked; onCallback may be null.
        Checks.checkNotNullParameter(onDismissListener, "onDismissListener");
        this.activity = act;
        this.callback = onCallback;
        this.dismissListener = onDismissListener;

        colorId = app.util3.AppUtils.resolveResourceIdAttr(act, R.attr.dialog_tv_des_highlight_color, R.color.white);
        this.highlightColor = androidx.core.content.ContextCompat.getColor(act, colorId);
    }

    /** 获取布局资源ID */
    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_bottom_warn_volume;
    }

    /** 记录统计事件 */
    @Override
    public final void setupViews() {
        // Nothing is logged when no Application instance is available yet.
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "Warn_Max", null, true);
            } else {
                EventTracker.logEvent("action", "Warn_PV", application, "Warn_Max", true);
            }
        }
        
        // Enables both back-button cancel and outside-touch cancel.
        applyCancelable(true);
        applyCanceledOnTouchOutside(true);
    }

    /** 初始化视图和点击监听 */
    @Override
    public final void setupListeners() {
        Window window = getWindow();
        if (window != null) {
            ThemeUtils.applyWindowTheme((Context)this.activity, window);
        }

        View bgView = this.findViewById(R.id.v_bg);
        if (bgView != null) {
            ThemeUtils.applyDialogBackground(this.activity, bgView);
        }

        AppCompatImageView illustrationView = this.findViewById(R.id.iv_illustration);
        if (illustrationView != null) {
            ThemeUtils.loadThemeImage(illustrationView, this.activity, "img_illustration_audio", 2131165727);
        }

        AppCompatTextView tvTip = this.findViewById(R.id.tv_tip);
        if (tvTip != null) {
            String content = this.getContext().getString(2131821054);
            Checks.checkNotNullExpressionValue(content, "context.getString(R.stri\u2026me_too_high_notice_1_gpt)");

            try {
                // "%06X" prints an int with a set alpha byte as eight hex digits, for example
                // 0xFF112233 gives "#FF112233" and characters 3 to 8 give "112233". With a zero
                // alpha, for example 0x00112233, the result is only "#112233", subSequence throws,
                // and the catch below is used.
                String colorStr = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(this.highlightColor)}, 1));
                Checks.checkNotNullExpressionValue(colorStr, "format(format, *args)");
                
                // 去掉#号和透明度，保留RGB值
                String rgb = colorStr.subSequence(3, 9).toString();
                
                // 替换HTML中的b标签为font标签
                String processedContent = content.replace("<b>", "<font color = '#" + rgb + "'>");
                // Each "<b>" and each "</b>" is replaced on its own, so an unmatched tag is still
                // converted.
                processedContent = processedContent.replace("</b>", "</font>");

                // API 24 and up pass the legacy mode flag. Older releases use the single-argument
                // Html.fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    tvTip.setText(Html.fromHtml(processedContent, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    tvTip.setText(Html.fromHtml(processedContent));
                }
            } catch (Exception e) {
                // On any failure the unprocessed string is shown, with its tags as literal text.
                tvTip.setText(content);
                com.bumptech.glide.e_2.t("pdhtml", e);
            }
        }

        View btnCancel = this.findViewById(R.id.bt_cancel);
        if (btnCancel != null) {
            ThemeUtils.applyMainBackground(btnCancel, this.activity, "img_bt_negative", true);
        }
        if (btnCancel != null) {
            // Both buttons share WarnMaxListener and are told apart by the int argument: 0 for
            // cancel and 1 for OK.
            ViewClickBinder.bind(btnCancel, new WarnMaxListener(this, 0));
        }

        View btnOk = this.findViewById(R.id.bt_ok);
        if (btnOk != null) {
            ThemeUtils.applyButtonBackground(btnOk, this.activity, "img_bt_positive", true);
        }
        if (btnOk != null) {
            ViewClickBinder.bind(btnOk, new WarnMaxListener(this, 1));
        }

        // Dismissal is routed to DismissListener with index 6.
        setOnDismissListener(new DismissListener(this, 6));
    }
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public static final int DEFAULT_VALUE;
}
