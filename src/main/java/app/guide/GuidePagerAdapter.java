/*
 * Feeds the guide's three fragments to a ViewPager2 hosted by the given activity, creating each
 * page on demand by position.
 */
package app.guide;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.collections.Checks;

public final class GuidePagerAdapter extends FragmentStateAdapter {
    /**
     * Set to 0 by the one-argument constructor and 1 by the two-argument one; the marker argument
     * itself is discarded.
     */
    public final int variant;

    public GuidePagerAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Checks.checkNotNullParameter(fragmentActivity, "fa");
        variant = 0;
    }

    @Override
    public int getItemCount() {
        // Fixed at 3, which matches the three branches of createFragment.
        return 3;
    }

    /**
     * The three guide pages in order; any other position gets the last page.
     */
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new PrivacyFragmentOne();
            case 1:
                return new PrivacyFragmentTwo();
            default:
                return new SplashPrivacyFragment();
        }
    }

    /**
     * Only the variant differs from the other constructor; any marker value gives 1.
     */
    public GuidePagerAdapter(FragmentActivity fragmentActivity, int marker) {
        super(fragmentActivity);
        Checks.checkNotNullParameter(fragmentActivity, "fa");
        variant = 1;
    }
}
