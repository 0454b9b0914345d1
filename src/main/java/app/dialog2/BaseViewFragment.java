package app.dialog2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.q_2;
import androidx.fragment.app.u_2;

import app.collections.Checks;

public abstract class BaseViewFragment extends q_2 {
    public View rootView;
    public boolean resumed;

    @Override
    public void A() {
        boolean hidden = z;
        if (!hidden) {
            this.resumed = false;
            e();
        }
        F = true;
    }

    @Override
    public void B() {
        boolean hidden = z;
        if (!hidden) {
            this.resumed = true;
            e();
        }
        F = true;
    }

    public final View findViewInRoot(int viewResId) {
        View view = this.rootView;
        Checks.checkNotNull(view);
        View findViewById = view.findViewById(viewResId);
        Checks.checkNotNullExpressionValue(findViewById, "rootView!!.findViewById(viewResId)");
        return findViewById;
    }

    public abstract int getLayoutId();

    public abstract void initViews(u_2 activity);

    public abstract void onAttachContext(Context context);

    @Override
    public final View u(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        this.rootView = inflate;
        u_2 activity = e();
        if (activity != null) {
            onAttachContext(activity);
            initViews(activity);
        }
        return this.rootView;
    }

    @Override
    public final void z(boolean hidden) {
        if (hidden) {
            this.resumed = false;
            e();
            return;
        }
        this.resumed = true;
        e();
    }
}
