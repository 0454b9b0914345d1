/*
 * A base for full-screen dialog fragments, where subclasses supply a layout id and fill in their
 * views in setupViews. The show, dismiss and start steps catch exceptions and pass them to e_2.t
 * instead of letting them escape. A flag saved in onSaveInstanceState and read back in onCreate
 * makes an instance recreated from saved state dismiss itself at once. onStart also stretches the
 * window and, for RenameDialog only, blocks cancelling and attaches the kind-0 DismissListener.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;

import app.collections.Checks;

import app.dialog.RenameDialog;

import app.util2.AppUtils;

public abstract class BaseDialogFragment extends DialogFragment {
    public static final int DEFAULT_ID;
    /**
     * Set to true by the only constructor, so the restore check in onCreate always runs.
     */
    public final boolean dismissOnRestore;

    static {
        DEFAULT_ID = 0;
    }

    public BaseDialogFragment() {
        dismissOnRestore = true;
    }

    public final void dismissDialog() {
        dismissSafely();
    }

    public final void dismissSafely() {
        try {
            // dismissAllowingStateLoss does not raise the exception a plain dismiss raises after
            // state has been saved, and anything else thrown is still caught here.
            dismissAllowingStateLoss();
        } catch (Exception exception) {
            com.bumptech.glide.e_2.t("showDialogFragment", exception);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The key must match the one onCreate reads, and the value is always true, so finding it
        // set marks a recreated instance.
        bundle.putBoolean(AppUtils.decodeString("", ""), true);
    }

    @Override
    public final void onStart() {
        try {
            super.onStart();
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // -1 is MATCH_PARENT, so the dialog window fills the screen in both
                    // directions.
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawableResource(17170445);
                }
                // Only RenameDialog gets this: back and outside touches cannot cancel it, and on
                // dismissal DismissListener kind 0 hides the soft keyboard and removes a stored
                // global layout listener.
                if (this instanceof RenameDialog) {
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setOnKeyListener(new DialogKeyListener(this, 0));
                    dialog.setOnDismissListener(new DismissListener(this, 0));
                }
            }
        } catch (Exception exception) {
            com.bumptech.glide.e_2.t("showDialogFragment", exception);
        }
    }

    public void onInitialize() {
    }

    public void showDialog(FragmentManager fragmentManager) {
        try {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
            show(fragmentManager, getClass().getSimpleName());
        } catch (Exception exception) {
            com.bumptech.glide.e_2.t("showDialogFragment", exception);
            // The fallback adds the fragment under the same class-name tag with
            // commitAllowingStateLoss, which does not throw when state is already saved, unlike
            // the commit used inside show.
            try {
                FragmentTransaction retryTransaction = fragmentManager.beginTransaction();
                retryTransaction.add(this, getClass().getSimpleName());
                retryTransaction.commitAllowingStateLoss();
            } catch (Exception retryException) {
                com.bumptech.glide.e_2.t("showDialogFragment", retryException);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onInitialize();
        if (this.dismissOnRestore) {
            Boolean booleanOrNull = null;
            // On first creation the bundle is null, so booleanOrNull stays null, the comparison
            // with TRUE fails, and nothing is dismissed.
            if (bundle != null) {
                booleanOrNull = Boolean.valueOf(bundle.getBoolean(AppUtils.decodeString("", ""), false));
            }
            if (Checks.areEqual(booleanOrNull, Boolean.TRUE)) {
                dismissSafely();
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        // With this two-argument inflate, a non-null container has the layout attached to it and
        // is returned instead of the layout's own root.
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Checks.checkNotNullExpressionValue(inflate, "root");
            setupViews(activity, inflate);
        }
        return inflate;
    }

    public abstract int getLayoutId();

    public abstract void setupViews(FragmentActivity activity, View root);
}
