/*
 * ViewPager adapter for two fixed pages, an EqualizerFragment and a VolumeFragment, created once
 * in the constructor and reused. ViewPager calls startUpdate before, and finishUpdate after, a
 * batch of instantiateItem and destroyItem calls. instantiateItem queues an attach or add on a
 * shared pending transaction, which finishUpdate commits synchronously. Show and hide go through
 * separate transactions committed with commitAllowingStateLoss. Both FragmentManager fields hold
 * the same manager passed to the constructor.
 */
package app.action;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.collections.Checks;
import app.dialog2.BaseViewFragment;
import app.equalizer.ui.EqualizerFragment;
import app.volume.VolumeFragment;
import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedHashSet;

public final class TabPagerAdapter extends PagerAdapter {
    public BaseViewFragment[] fragments;
    public final FragmentManager fragmentManager;
    public FragmentTransaction currentTransaction = null;
    public Fragment currentPrimaryItem = null;
    public final FragmentManager baseFragmentManager;
    public final Context context;
    public final LinkedHashSet restoredTags;
    public final Integer[] tabTitles;
    public boolean isUpdating;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager) {
        super();
        Checks.checkNotNullParameter(context, "context");
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.baseFragmentManager = fragmentManager;
        this.fragments = new BaseViewFragment[]{new EqualizerFragment(), new VolumeFragment()};
        this.restoredTags = new LinkedHashSet();
        this.tabTitles = new Integer[]{2131820676, 2131821052};
    }

    // Pages are hidden instead of removed, so each fragment keeps its state
    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        // Hiding keeps the fragment added, so a later instantiateItem finds it by tag and attaches
        // it instead of adding a new instance.
        Checks.checkNotNullParameter(viewGroup, "container");
        Checks.checkNotNullParameter(obj, "object");
        FragmentManager manager = this.baseFragmentManager;
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = (Fragment) obj;
        // Only a fragment with no manager, or with this transaction's manager, may be hidden.
        // Otherwise hide throws.
        transaction.hide(fragment);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        FragmentTransaction transaction = this.currentTransaction;
        if (transaction != null) {
            // isUpdating guards against re-entry: if the commit triggers another finishUpdate, the
            // nested call skips the commit and only drops the reference.
            if (!this.isUpdating) {
                try {
                    this.isUpdating = true;
                    transaction.commitNowAllowingStateLoss();
                } finally {
                    this.isUpdating = false;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override
    public final int getCount() {
        return this.fragments.length;
    }

    @Override
    public final int getItemPosition(Object obj) {
        Checks.checkNotNullParameter(obj, "object");
        // POSITION_NONE makes notifyDataSetChanged remove and re-instantiate every page instead of
        // keeping the current objects.
        return POSITION_NONE;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // Valid positions are 0 and 1. tabTitles holds one string resource id per fragment, in the
        // same order as fragments.
        int titleRes = this.tabTitles[i];
        Context context = this.context;
        String string = context.getString(titleRes);
        Checks.checkNotNullExpressionValue(string, "context.getString(tabTitles[position])");
        return string;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Checks.checkNotNullParameter(viewGroup, "container");
        // The tag uses the same format as FragmentPagerAdapter: container id, then position. For
        // example, container 7 at position 1 gives "android:switcher:7:1". The lookup below builds
        // the same string, since a long prints like an int.
        this.restoredTags.add("android:switcher:" + viewGroup.getId() + ":" + i);
        FragmentManager manager = this.fragmentManager;
        if (this.currentTransaction == null) {
            this.currentTransaction = manager.beginTransaction();
        }
        Fragment fragment = manager.findFragmentByTag("android:switcher:" + viewGroup.getId() + ":" + ((long) i));
        if (fragment != null) {
            this.currentTransaction.attach(fragment);
        } else {
            // New fragments come from the array, so each position always reuses the instance
            // created in the constructor.
            fragment = this.fragments[i];
            this.currentTransaction.add(viewGroup.getId(), fragment, "android:switcher:" + viewGroup.getId() + ":" + ((long) i));
        }
        // Any page other than the primary one is created with its menu hidden and not visible to the
        // user. setPrimaryItem sets both when the page becomes primary.
        if (fragment != this.currentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        // Show runs in its own transaction, so a page hidden by destroyItem becomes visible again.
        FragmentManager baseManager = this.baseFragmentManager;
        FragmentTransaction showTransaction = baseManager.beginTransaction();
        showTransaction.show(fragment);
        showTransaction.commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return ((Fragment) obj).getView() == view;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        // No state is saved and restoreState ignores its input, so after recreation fragments are
        // found only through the FragmentManager's tags.
        return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        Fragment item = (Fragment) obj;
        // Menu visibility and the user-visible hint move from the previous primary page to the new
        // one. Repeated calls with the same page do nothing.
        Fragment current = this.currentPrimaryItem;
        if (item != current) {
            if (current != null) {
                current.setMenuVisibility(false);
                this.currentPrimaryItem.setUserVisibleHint(false);
            }
            item.setMenuVisibility(true);
            item.setUserVisibleHint(true);
            this.currentPrimaryItem = item;
        }
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        // Fragment tags include the container id, so a container without an id cannot be used.
        if (viewGroup.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
