/*
 * A base for plain fragments that inflates getLayoutId() into rootView without attaching it, then
 * calls onAttachContext and initViews in that order when an activity is present. The resumed flag
 * tracks whether the fragment is both resumed and not hidden: pause and resume change it only
 * while visible, and hide changes set it directly.
 */
package app.dialog2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.collections.Checks;

public abstract class BaseViewFragment extends Fragment {
    public View rootView;
    public boolean resumed;

    @Override
    public void onPause() {
        // A hidden fragment's pause is ignored here, since onHiddenChanged already cleared resumed
        // when it was hidden.
        boolean hidden = isHidden();
        if (!hidden) {
            this.resumed = false;
            getActivity();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        boolean hidden = isHidden();
        if (!hidden) {
            this.resumed = true;
            getActivity();
        }
        super.onResume();
    }

    /**
     * Valid only after onCreateView has set rootView; a null rootView or an id that is not found
     * fails the checks, and the cast to T is unchecked, so a wrong type only surfaces at the
     * caller.
     */
    public final <T extends View> T findViewInRoot(int viewResId) {
        View view = this.rootView;
        Checks.checkNotNull(view);
        View findViewById = view.findViewById(viewResId);
        Checks.checkNotNullExpressionValue(findViewById, "rootView!!.findViewById(viewResId)");
        return (T) findViewById;
    }

    public abstract int getLayoutId();

    public abstract void initViews(FragmentActivity activity);

    public abstract void onAttachContext(Context context);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(getLayoutId(), viewGroup, false);
        this.rootView = inflate;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            onAttachContext(activity);
            initViews(activity);
        }
        return this.rootView;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        if (hidden) {
            this.resumed = false;
            getActivity();
            return;
        }
        this.resumed = true;
        getActivity();
    }
}
