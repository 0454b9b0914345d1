/*
 * Reacts to lifecycle-style callbacks for one BannerRotator by moving its loadIndex through the
 * configured ad ids. When onDetach fires and both the container and the activity can still be
 * reached, the rotator loads the next id. The index goes back to 0 once the ids run out or either
 * reference is gone. onRelease resets it directly.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.collections.Checks;
import app.files.UnitValue;
import app.lifecycle.LifecycleCallbacks;
import app.util.LocaleFocusHelper;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;

public final class AdRotationListener extends LifecycleCallbacks {
    /**
     * The rotator that created this listener; every index change is written back to its loadIndex.
     */
    public final BannerRotator rotation;

    public AdRotationListener(BannerRotator bannerRotator) {
        this.rotation = bannerRotator;
    }

    @Override
    public final void onAttach() {
        LocaleFocusHelper.localeChanged = true;
    }

    @Override
    public final void onDetach() {
        BannerRotator bannerRotator = this.rotation;
        if (bannerRotator.adIdMap == null || bannerRotator.containerRef == null || bannerRotator.containerRef.get() == null) {
            bannerRotator.loadIndex = 0;
            return;
        }
        // Move on to the next configured ad id
        bannerRotator.loadIndex++;
        LinkedHashMap linkedHashMap = bannerRotator.adIdMap;
        Checks.checkNotNull(linkedHashMap);
        // Retries only while an id remains. With 3 ids and loadIndex now 3 the test fails, and the
        // index drops back to 0.
        if (linkedHashMap.size() > bannerRotator.loadIndex) {
            UnitValue unitValue = null;
            Activity activity;
            if (bannerRotator.activityRef != null && (activity = (Activity) bannerRotator.activityRef.get()) != null) {
                WeakReference weakReference = bannerRotator.containerRef;
                Checks.checkNotNull(weakReference);
                Object obj = weakReference.get();
                Checks.checkNotNull(obj);
                bannerRotator.loadBanner(activity, (ViewGroup) obj);
                unitValue = UnitValue.INSTANCE;
            }
            // Stays null when the activity is gone, so the next rotation starts again from the
            // first id.
            if (unitValue == null) {
                bannerRotator.loadIndex = 0;
                return;
            }
            return;
        }
        bannerRotator.loadIndex = 0;
    }

    @Override
    public final void onRelease() {
        this.rotation.loadIndex = 0;
    }
}
