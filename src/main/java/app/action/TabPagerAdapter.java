package app.action;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.k0_2;
import androidx.fragment.app.s0_2;

import app.collections.Checks;
import app.dialog2.BaseViewFragment;
import app.equalizer.ui.EqualizerFragment;
import app.volume.VolumeFragment;
import pager.BasePagerAdapter;

import java.util.LinkedHashSet;

/**
 * Pager over two fixed fragments. Pages are shown and hidden through transactions rather than
 * destroyed.
 */
public final class TabPagerAdapter extends BasePagerAdapter {
    public BaseViewFragment[] fragments;
    public final k0_2 fragmentManager;
    public androidx.fragment.app.a_2 currentTransaction = null;
    public androidx.fragment.app.q_2 currentPrimaryItem = null;
    public final k0_2 baseFragmentManager;
    public final Context context;
    public final LinkedHashSet restoredTags;
    public final Integer[] tabTitles;
    public boolean isUpdating;

    public TabPagerAdapter(Context context, k0_2 fragmentManager) {
        super();
        Checks.checkNotNullParameter(context, "context");
        this.fragmentManager = fragmentManager;
        this.context = context;
        this.baseFragmentManager = fragmentManager;
        // The index order must match tabTitles. getCount reads this array, so tabTitles needs at
        // least as many entries.
        this.fragments = new BaseViewFragment[]{new EqualizerFragment(), new VolumeFragment()};
        this.restoredTags = new LinkedHashSet();
        this.tabTitles = new Integer[]{2131820676, 2131821052};
    }

    // Pages are hidden instead of removed, so each fragment keeps its state
    @Override
    public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        Checks.checkNotNullParameter(viewGroup, "container");
        Checks.checkNotNullParameter(obj, "object");
        k0_2 manager = this.baseFragmentManager;
        manager.getClass();
        androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(manager);
        androidx.fragment.app.q_2 fragment = this.fragments[i];
        k0_2 owner = fragment.s;
        // Only a fragment with no manager, or with this transaction's manager, may be hidden.
        // Otherwise it throws.
        if (owner == null || owner == transaction.p) {
            transaction.b(new s0_2(4, fragment));
            transaction.d(true);
            return;
        }
        throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
    }

    @Override
    public final void finishUpdate(ViewGroup viewGroup) {
        androidx.fragment.app.a_2 transaction = this.currentTransaction;
        if (transaction != null) {
            // The guard stops a nested call from running the pending transaction twice. The field
            // is cleared even when the run is skipped.
            if (!this.isUpdating) {
                try {
                    this.isUpdating = true;
                    if (transaction.g) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    transaction.p.u(transaction, true);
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
        // POSITION_NONE, so every notifyDataSetChanged makes the pager instantiate all pages
        // again.
        return -2;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        int titleRes = this.tabTitles[i];
        Context context = this.context;
        String string = context.getString(titleRes);
        Checks.checkNotNullExpressionValue(string, "context.getString(tabTitles[position])");
        return string;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int i) {
        Checks.checkNotNullParameter(viewGroup, "container");
        // Tags follow the "android:switcher:<container id>:<position>" pattern. This set records
        // every tag handed out.
        this.restoredTags.add("android:switcher:" + viewGroup.getId() + ":" + i);
        k0_2 manager = this.fragmentManager;
        if (this.currentTransaction == null) {
            manager.getClass();
            this.currentTransaction = new androidx.fragment.app.a_2(manager);
        }
        // A fragment already registered under this tag is reused instead of adding the array
        // instance.
        androidx.fragment.app.q_2 fragment = manager.y("android:switcher:" + viewGroup.getId() + ":" + ((long) i));
        if (fragment != null) {
            androidx.fragment.app.a_2 transaction = this.currentTransaction;
            transaction.getClass();
            transaction.b(new s0_2(7, fragment));
        } else {
            fragment = this.fragments[i];
            this.currentTransaction.f(viewGroup.getId(), fragment, "android:switcher:" + viewGroup.getId() + ":" + ((long) i), 1);
        }
        // Any page other than the primary one is created with R and S set to false. setPrimaryItem
        // sets them to true when the page becomes primary.
        if (fragment != this.currentPrimaryItem) {
            fragment.R(false);
            fragment.S(false);
        }
        k0_2 baseManager = this.baseFragmentManager;
        baseManager.getClass();
        androidx.fragment.app.a_2 showTransaction = new androidx.fragment.app.a_2(baseManager);
        k0_2 owner = fragment.s;
        // The show transaction has the same owner rule as destroyItem.
        if (owner == null || owner == showTransaction.p) {
            showTransaction.b(new s0_2(5, fragment));
            showTransaction.d(true);
            return fragment;
        }
        throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return ((androidx.fragment.app.q_2) obj).H == view;
    }

    @Override
    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public final Parcelable saveState() {
        return null;
    }

    @Override
    public final void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
        androidx.fragment.app.q_2 item = (androidx.fragment.app.q_2) obj;
        androidx.fragment.app.q_2 current = this.currentPrimaryItem;
        // Switching pages sets the old primary to false and then the new one to true. Re-selecting
        // the same page does nothing.
        if (item != current) {
            if (current != null) {
                current.R(false);
                this.currentPrimaryItem.S(false);
            }
            item.R(true);
            item.S(true);
            this.currentPrimaryItem = item;
        }
    }

    @Override
    public final void startUpdate(ViewGroup viewGroup) {
        // The tags embed the container id, so a container without an id (View.NO_ID) is rejected.
        if (viewGroup.getId() == -1) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }
}
