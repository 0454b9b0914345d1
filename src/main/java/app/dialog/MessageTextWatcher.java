/*
 * Reacts to edits in the rename input. After each change it hides the error line and, for non-null
 * text, refreshes the clear button, the character count and the confirm button through
 * RenameDialog.updateMessageState. It keeps the views that RenameDialog.setupViews passes in, and
 * its other two callbacks do nothing.
 */
package app.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import app.collections.Checks;

/**
 * 弹窗文本变化监听器
 */
public final class MessageTextWatcher implements TextWatcher {
    
    public final AppCompatTextView errorView;
    public final RenameDialog dialog;
    public final Context context;
    public final AppCompatImageView clearButton;
    public final AppCompatTextView countView;
    public final AppCompatTextView confirmButton;
    
    public MessageTextWatcher(
        AppCompatTextView errorView,
        RenameDialog dialog,
        FragmentActivity context,
        AppCompatImageView clearButton,
        AppCompatTextView countView,
        AppCompatTextView confirmButton
    ) {
        this.errorView = errorView;
        this.dialog = dialog;
        this.context = context;
        this.clearButton = clearButton;
        this.countView = countView;
        this.confirmButton = confirmButton;
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
        // Runs on every edit, even a null one, so an error shown earlier disappears as soon as the
        // text changes.
        this.errorView.setVisibility(4);
        if (s != null) {
            AppCompatImageView clearButton = this.clearButton;
            Checks.checkNotNullExpressionValue(clearButton, "ivMessageDel");
            AppCompatTextView countView = this.countView;
            Checks.checkNotNullExpressionValue(countView, "tvMessageCount");
            AppCompatTextView confirmButton = this.confirmButton;
            Checks.checkNotNullExpressionValue(confirmButton, "btPositive");
            // The same static method sets the initial state in RenameDialog.setupViews, so typed
            // text and prefilled text are shown the same way.
            RenameDialog.updateMessageState(this.context, s, clearButton, countView, confirmButton);
        }
    }
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
