package app.guide;

import androidx.fragment.app.u_2;
import androidx.viewpager2.adapter.d_2;

import app.collections.Checks;

public final class GuidePagerAdapter extends d_2 {
    public final int variant;

    public GuidePagerAdapter(u_2 fragmentActivity) {
        super(fragmentActivity);
        Checks.checkNotNullParameter(fragmentActivity, "fa");
        variant = 0;
    }

    @Override
    public int getItemCount() {
        return 3;
    }

    public GuidePagerAdapter(u_2 fragmentActivity, int marker) {
        super(fragmentActivity);
        Checks.checkNotNullParameter(fragmentActivity, "fa");
        variant = 1;
    }
}
