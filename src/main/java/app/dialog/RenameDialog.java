/*
 * Dialog fragment for entering a name, with a counter out of 30 characters. setupViews styles the
 * window, fills the input with currentName fully selected and asks for the keyboard after a delay.
 * It wires a MessageTextWatcher that calls the static updateMessageState after each edit, so the
 * clear button, count and confirm button follow the text. currentName and confirmTextRes are read
 * only once, in setupViews, so set them before the view is created. If the layout has a background
 * view, a themed image is loaded into it and a KeyboardInsetListener is registered on the
 * activity's content frame.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.borderlight.click.UiActionTask;
import app.dialog2.BaseDialogFragment;
import app.language.Language;
import app.permission.KeyboardInsetListener;
import app.theme.ThemeUtils;
import app.util.LocaleFocusHelper;
import app.util2.AppUtils;
import v4.ViewClickBinder;
import app.collections.Checks;
import app.collections.j_2;

public final class RenameDialog extends BaseDialogFragment {

    public View renameBgView;
    public final ArrayList pendingItems = new ArrayList();
    public boolean pending;
    public int selectedIndex = -1;
    public String title = "";
    public String currentName = "";
    /**
     * String resource id for the confirm button label, applied once in setupViews.
     */
    public int confirmTextRes = 2131820902;
    public DialogCallback callback;

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_eq_rename;
    }

    @Override
    public final void onInitialize() {
        // Requests a dialog without a title bar.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public final void setupViews(final FragmentActivity context, View view) {
        // 初始化状态栏颜色和窗口样式
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Tints the status bar behind the dialog before the window theme is applied.
                window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(context, R.color.black_a30));
                ThemeUtils.applyWindowTheme((Context)context, window);
            }
        }
        
        // 如果是 RTL，镜像显示消息视图
        if (LocaleFocusHelper.isRtl(context)) {
            View messageView = view.findViewById(R.id.view_message);
            // A scaleX of -1 flips the view and everything it draws.
            messageView.setScaleX(-1.0f);
        }
        
        // 获取所有需要的视图引用
        AppCompatEditText messageInput = (AppCompatEditText) view.findViewById(R.id.et_message);
        AppCompatImageView deleteButton = (AppCompatImageView) view.findViewById(R.id.iv_message_del);
        AppCompatTextView countView = (AppCompatTextView) view.findViewById(R.id.tv_message_count);
        AppCompatTextView errorView = (AppCompatTextView) view.findViewById(R.id.tv_message_error);
        AppCompatTextView confirmButton = (AppCompatTextView) view.findViewById(R.id.bt_rename);
        
        // 根据语言设置最大行数
        Language language = AppUtils.toAppLanguage(LocaleFocusHelper.getAppLocale(context));
        // English labels fit on one line. Other languages may wrap to two.
        confirmButton.setMaxLines(language == Language.EN ? 1 : 2);
        // The last argument is false here as well as for the cancel button below.
        ThemeUtils.applyButtonBackground(confirmButton, context, "img_rename_bt_ok", false);
        
        AppCompatTextView cancelButton = (AppCompatTextView) view.findViewById(R.id.bt_cancel);
        Checks.checkNotNullExpressionValue(cancelButton, "btNegative");
        ThemeUtils.applyMainBackground(cancelButton, context, "img_rename_bt_cancel", false);
        
        // 设置初始文本并选中
        messageInput.setText(this.currentName);
        // Selects the whole prefilled name so typing replaces it; for an empty name the range is 0
        // to 0.
        messageInput.setSelection(0, this.currentName.length());
        
        // 显示软键盘
        FragmentActivity dialogActivity = getActivity();
        if (dialogActivity != null) {
            try {
                // The keyboard request is posted on the input to run 300 ms later; an exception
                // while posting is logged rather than thrown.
                messageInput.postDelayed(new UiActionTask(16, messageInput, dialogActivity), 300L);
            } catch (Exception exception) {
                com.bumptech.glide.e_2.t("showSoftInputError", exception);
            }
        }
        
        // 设置确认按钮文本
        confirmButton.setText(this.confirmTextRes);
        
        // 更新消息状态
        String currentName = this.currentName;
        Checks.checkNotNullExpressionValue(deleteButton, "ivMessageDel");
        Checks.checkNotNullExpressionValue(countView, "tvMessageCount");
        // Sets the state for the prefilled name here, because the watcher added below only reacts
        // to later edits.
        updateMessageState(context, currentName, deleteButton, countView, confirmButton);
        
        // 设置文本变化监听
        messageInput.addTextChangedListener(new MessageTextWatcher(
            errorView,
            this,
            context,
            deleteButton,
            countView,
            confirmButton
        ));
        
        // 设置删除按钮点击事件
        ViewClickBinder.bind(deleteButton, new ActionClickHandler(messageInput, 4));
        
        // 设置确认按钮点击事件
        ViewClickBinder.bind(confirmButton, new NameInputListener(
            messageInput,
            this,
            errorView,
            context
        ));
        
        // 设置取消按钮点击事件
        ViewClickBinder.bind(cancelButton, new ActionClickHandler(this, 5));
        
        // 加载背景图片
        view = view.findViewById(R.id.view_bg_rename);
        // If the layout has no such view, nothing below runs, so the keyboard inset listener is
        // not registered either.
        this.renameBgView = view;
        if (view != null) {
            String themeName = ThemeUtils.getThemeName(context);
            // Loads the theme's alert background into the view, using the fixed size arguments for
            // scaling.
            AppUtils.loadScaledPreview(view, context, themeName, "bg_dialog_alert", 2131165338, 351.0f, 228.0f);
        
            // 注册全局布局监听器
            FragmentActivity activity = getActivity();
            if (activity != null) {
                DialogPair dialogPair = new DialogPair(this, activity);
                Window window = activity.getWindow();
                Checks.checkNotNullExpressionValue(window, "activity.window");
                int[] whList = new int[1];
                // Flag 512 is cleared from the activity window only when it is set, before the
                // inset listener is built.
                if ((window.getAttributes().flags & 512) != 0) {
                    window.clearFlags(512);
                }
                FrameLayout frameLayout = (FrameLayout) window.findViewById(android.R.id.content);
                // A one-element array lets the listener share a mutable slot rather than receive a
                // copied int.
                whList[0] = j_2.C((Context) activity, window);
                KeyboardInsetListener listener = new KeyboardInsetListener(activity, window, whList, dialogPair);
                ViewTreeObserver observer = frameLayout.getViewTreeObserver();
                observer.addOnGlobalLayoutListener(listener);
                // The listener is also stored as a tag on the content frame, so the frame holds a
                // reference to it.
                frameLayout.setTag(-8, listener);
            }
        }
    }
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public static final int DEFAULT_VALUE;
    
    public static final void updateMessageState(Context context, CharSequence message, 
                                              AppCompatImageView deleteButton, 
                                              AppCompatTextView countView, 
                                              AppCompatTextView confirmButton) {
        // 更新删除按钮可见性
        deleteButton.setVisibility(message.length() > 0 ? 0 : 8);
        
        // 更新计数视图
        if (message.length() == 30) {
            SpannableString spannable = new SpannableString("30/30");
            spannable.setSpan(
                new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(context, R.color.red_ff1c52)), 
                0, 2, 33
            );
            countView.setText(spannable);
        } else {
            // Locale.ENGLISH keeps the digits ASCII whatever the device language.
            String formattedCount = String.format(Locale.ENGLISH, "%d/30", Arrays.copyOf(new Object[]{message.length()}, 1));
            Checks.checkNotNullExpressionValue(formattedCount, "format(locale, format, *args)");
            countView.setText(formattedCount);
        }
        
        // 更新确认按钮状态
        boolean hasContent = kotlin.text.StringsKt.trim(message).length() > 0;
        float alpha = hasContent ? 1.0f : getDisabledAlpha(context);
        confirmButton.setAlpha(alpha);
        // Clickable and enabled are set together, so a dimmed button also ignores taps.
        confirmButton.setClickable(hasContent);
        confirmButton.setEnabled(hasContent);
    }
    
    /**
     * Reads the disabled alpha as a float from the theme attribute; 0.3 is used only when
     * resolving throws.
     */
    private static float getDisabledAlpha(Context context) {
        Checks.checkNotNullParameter(context, "context");
        try {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(
                R.attr.eqlist_ic_rename_bt_ok_disable, 
                outValue, 
                true
            );
            return outValue.getFloat();
        } catch (Exception exception) {
            com.bumptech.glide.e_2.t("resolveError", exception);
            return 0.3f;
        }
    }
}
