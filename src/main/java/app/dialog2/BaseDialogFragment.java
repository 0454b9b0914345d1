package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.a_2;
import androidx.fragment.app.k0_2;
import androidx.fragment.app.m_2;
import androidx.fragment.app.u_2;

import app.collections.Checks;

import app.dialog.RenameDialog;

import app.util2.AppUtils;

public abstract class BaseDialogFragment extends m_2 {
    public static final int DEFAULT_ID;
    public final boolean dismissOnRestore;

    static {
        DEFAULT_ID = 0;
    }

    public BaseDialogFragment() {
        dismissOnRestore = true;
    }

    public final void dismissSafely() {
        try {
            V(true, false);
        } catch (Exception exception) {
            com.bumptech.glide.e_2.t("showDialogFragment", exception);
        }
    }

    @Override
    public final void C(Bundle bundle) {
        super.C(bundle);
        bundle.putBoolean(AppUtils.decodeString("", ""), true);
    }

    @Override
    public final void D() {
        try {
            super.D();
            Dialog dialog = this.g0_3;
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setLayout(-1, -1);
                    window.setBackgroundDrawableResource(17170445);
                }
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

    public void showDialog(k0_2 fragmentManager) {
        try {
            a_2 transaction = new a_2(fragmentManager);
            transaction.j(this);
            transaction.d(true);
            Y(fragmentManager, getClass().getSimpleName());
        } catch (Exception exception) {
            com.bumptech.glide.e_2.t("showDialogFragment", exception);
            try {
                a_2 retryTransaction = new a_2(fragmentManager);
                retryTransaction.f(0, this, getClass().getSimpleName(), 1);
                retryTransaction.d(true);
            } catch (Exception retryException) {
                com.bumptech.glide.e_2.t("showDialogFragment", retryException);
            }
        }
    }

    @Override
    public final void t(Bundle bundle) {
        super.t(bundle);
        onInitialize();
        if (this.dismissOnRestore) {
            Boolean booleanOrNull = null;
            if (bundle != null) {
                booleanOrNull = Boolean.valueOf(bundle.getBoolean(AppUtils.decodeString("", ""), false));
            }
            if (Checks.areEqual(booleanOrNull, Boolean.TRUE)) {
                dismissSafely();
            }
        }
    }

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup);
        u_2 activity = e();
        if (activity != null) {
            Checks.checkNotNullExpressionValue(inflate, "root");
            setupViews(activity, inflate);
        }
        return inflate;
    }

    public abstract int getLayoutId();

    public abstract void setupViews(u_2 activity, View root);
}
