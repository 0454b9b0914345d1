/*
 * Holds one of four shapes of state, chosen by kind. Kind 0 wraps a View and keeps its background
 * tint as ConnectionSpecBuilder records: cache holds a ColorStateList, secondaryCache a
 * PorterDuff.Mode, and the two flags mark which is set. Every tint setter ends in
 * updateBackgroundTint, which picks the record to apply. Kind 1 keeps font request values for
 * toString, and kind 2 keeps calendar item style values read from a style resource. connect,
 * disconnect and handleMediaKey reuse the fields for a media controller, its callback and a
 * browser, so each group of methods only fits state filled in by its own code.
 */
package app.ui.compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.media.b_2;
import android.support.v4.media.m_2;
import android.support.v4.media.session.h_2;
import android.support.v4.media.session.s_2;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

import com.google.android.material.shape.ShapeAppearanceModel;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;

import app.collections.Checks;
import app.music.ui.ConnectionCallbackBase;
import app.navigation.ContextUtil;
import attrs.StyleableAttrs;
import mediaconnection.ServiceConnectionHolder;
import mediasession.MediaControllerCallback;
import viewattrs.StyleableAttrIds;

public final class StyleHolder {
    /**
     * Set once by the constructor: 0 view tint, 1 font request, 2 calendar item style, 3 all
     * empty.
     */
    public final int kind;

    /**
     * The meaning of this field and the four that follow depends on kind and on which methods last
     * wrote them; for example, connect overwrites tintInfo and auxTintInfo with weak references.
     */
    public Object view;
    public Object tintManager;

    public Object backgroundTintInfo;
    public Object tintInfo;
    public Object auxTintInfo;

    public int tintResIdValue;

    /**
     * Reads the insets from attribute indices 0 left, 2 top, 1 right and 3 bottom, along with
     * colors, stroke width and a shape model. It recycles the array before building a kind-2
     * holder, and a style id of 0 is rejected up front.
     */
    public static StyleHolder fromAttributes(Context context, int styleResId) {
        Preconditions.checkArgument(styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
        TypedArray array = context.obtainStyledAttributes(styleResId, StyleableAttrs.CalendarItemStyle);
        int left = array.getDimensionPixelOffset(0, 0);
        int top = array.getDimensionPixelOffset(2, 0);
        int right = array.getDimensionPixelOffset(1, 0);
        int bottom = array.getDimensionPixelOffset(3, 0);
        Rect rect = new Rect(left, top, right, bottom);
        ColorStateList backgroundColor = Checks.getColorStateList(context, array, 4);
        ColorStateList strokeColor = Checks.getColorStateList(context, array, 9);
        int strokeWidth = array.getDimensionPixelSize(8, 0);
        ColorStateList textColor = Checks.getColorStateList(context, array, 7);
        int id = array.getResourceId(5, 0);
        int id2 = array.getResourceId(6, 0);
        ShapeAppearanceModel sam = ShapeAppearanceModel.builder(context, id, id2).build();
        array.recycle();
        return new StyleHolder(backgroundColor, strokeColor, textColor, strokeWidth, sam, rect);
    }

    /**
     * When a background tint record exists, auxTintInfo is reset and refilled with the tint list
     * and mode that ViewCompat reports for the view. That record is applied if it has either one;
     * otherwise the code falls through to tintInfo, then backgroundTintInfo. With no background
     * drawable, nothing happens.
     */
    public final void updateBackgroundTint() {
        Drawable background = ((View) view).getBackground();
        if (background != null) {
            if (backgroundTintInfo != null) {
                if (auxTintInfo == null) {
                    auxTintInfo = new ConnectionSpecBuilder(0);
                }
                Object tintInfo = auxTintInfo;
                ((ConnectionSpecBuilder) tintInfo).cachingEnabled = false;
                ((ConnectionSpecBuilder) tintInfo).cache = null;
                ((ConnectionSpecBuilder) tintInfo).cleartextPermitted = false;
                ((ConnectionSpecBuilder) tintInfo).secondaryCache = null;
                ColorStateList backgroundTintList = ViewCompat.getBackgroundTintList((View) view);
                if (backgroundTintList != null) {
                    ((ConnectionSpecBuilder) tintInfo).cachingEnabled = true;
                    ((ConnectionSpecBuilder) tintInfo).cache = backgroundTintList;
                }
                PorterDuff.Mode backgroundTintMode = ViewCompat.getBackgroundTintMode((View) view);
                if (backgroundTintMode != null) {
                    ((ConnectionSpecBuilder) tintInfo).cleartextPermitted = true;
                    ((ConnectionSpecBuilder) tintInfo).secondaryCache = backgroundTintMode;
                }
                if (((ConnectionSpecBuilder) tintInfo).cachingEnabled || ((ConnectionSpecBuilder) tintInfo).cleartextPermitted) {
                    TintManager.tintDrawable(background, (ConnectionSpecBuilder) tintInfo, ((View) view).getDrawableState());
                    return;
                }
            }
            if (tintInfo != null) {
                TintManager.tintDrawable(background, (ConnectionSpecBuilder) tintInfo, ((View) view).getDrawableState());
            } else if (backgroundTintInfo != null) {
                TintManager.tintDrawable(background, (ConnectionSpecBuilder) backgroundTintInfo, ((View) view).getDrawableState());
            }
        }
    }

    /**
     * Null until setTintList or setTintMode has created the record.
     */
    public final ColorStateList getTintList() {
        return tintInfo != null ? (ColorStateList) ((ConnectionSpecBuilder) tintInfo).cache : null;
    }

    public final PorterDuff.Mode getTintMode() {
        return tintInfo != null ? (PorterDuff.Mode) ((ConnectionSpecBuilder) tintInfo).secondaryCache : null;
    }

    /**
     * Records the attribute data on the view, then reads index 0 as a tint resource, index 1 as a
     * tint list and index 2 as a mode converted from its int value. The finally block recycles the
     * array even if a read throws.
     */
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = ((View) view).getContext();
        int[] styleable = StyleableAttrIds.BackgroundAttrs;
        TintTypedArray styledAttributes = TintTypedArray.obtainStyledAttributes(context, attrs, styleable, defStyleAttr, 0);
        ViewCompat.saveAttributeDataForStyleable((View) view, ((View) view).getContext(), styleable, attrs, styledAttributes.getWrappedTypeArray(), defStyleAttr, 0);
        try {
            if (styledAttributes.hasValue(0)) {
                tintResIdValue = styledAttributes.getResourceId(0, -1);
                TintManager tintManager = (TintManager) this.tintManager;
                Context viewContext = ((View) view).getContext();
                int hasTintResId = tintResIdValue;
                ColorStateList tintList;
                // The resource lookup runs while holding the tint manager's lock.
                synchronized (tintManager) {
                    tintList = tintManager.resourceManager.getTintList(viewContext, hasTintResId);
                }
                if (tintList != null) {
                    setBackgroundTintList(tintList);
                }
            }
            if (styledAttributes.hasValue(1)) {
                ViewCompat.setBackgroundTintList((View) view, styledAttributes.getColorStateList(1));
            }
            if (styledAttributes.hasValue(2)) {
                ViewCompat.setBackgroundTintMode((View) view, com.bumptech.glide.d_2.D(styledAttributes.getInt(2, -1), null));
            }
        } finally {
            styledAttributes.recycle();
        }
    }

    /**
     * Marks no tint resource with -1 and drops the background record; setBackgroundTintList
     * already refreshes once, so the tint is applied twice.
     */
    public final void clearBackgroundTint() {
        tintResIdValue = -1;
        setBackgroundTintList(null);
        updateBackgroundTint();
    }

    /**
     * Without a tint manager, the list resolves to null, which drops the background record.
     */
    public final void setTintResId(int resId) {
        Object tintManager = this.tintManager;
        tintResIdValue = resId;
        ColorStateList colorStateList;
        if (tintManager != null) {
            Context context = ((View) view).getContext();
            synchronized (tintManager) {
                colorStateList = ((TintManager) tintManager).resourceManager.getTintList(context, resId);
            }
        } else {
            colorStateList = null;
        }
        setBackgroundTintList(colorStateList);
        updateBackgroundTint();
    }

    /**
     * Returns false without a controller or when tintResIdValue is not positive. After those
     * checks it returns true for every key code, including ones no case handles. Play/pause calls
     * o().b() unless h() is non-null with a equal to 3, in which case it calls o().a().
     */
    public final boolean handleMediaKey(int keyCode) {
        s_2 controller = (s_2) view;
        if (controller == null) {
            return false;
        }
        if (tintResIdValue <= 0) {
            return false;
        }
        // Key codes: 85 play/pause, 87 next, 88 previous.
        switch (keyCode) {
            case 85:
                if (((h_2) controller.b).h() != null) {
                    if (((h_2) ((s_2) view).b).h().a != 3) {
                        ((h_2) ((s_2) view).b).o().b();
                        break;
                    }
                    ((h_2) ((s_2) view).b).o().a();
                    break;
                }
                ((h_2) ((s_2) view).b).o().b();
                break;
            case 88:
                ((h_2) controller.b).o().d();
                break;
            case 87:
                ((h_2) controller.b).o().c();
                break;
        }
        return true;
    }

    /**
     * A null list removes the whole record, mode included; a non-null list reuses or creates the
     * record and leaves its mode slot untouched.
     */
    public final void setBackgroundTintList(ColorStateList tintList) {
        if (tintList != null) {
            if (backgroundTintInfo == null) {
                backgroundTintInfo = new ConnectionSpecBuilder(0);
            }
            ((ConnectionSpecBuilder) backgroundTintInfo).cache = tintList;
            ((ConnectionSpecBuilder) backgroundTintInfo).cachingEnabled = true;
        } else {
            backgroundTintInfo = null;
        }
        updateBackgroundTint();
    }

    /**
     * The flag is set even when tint is null.
     */
    public final void setTintList(ColorStateList tint) {
        if (tintInfo == null) {
            tintInfo = new ConnectionSpecBuilder(0);
        }
        ((ConnectionSpecBuilder) tintInfo).cache = tint;
        ((ConnectionSpecBuilder) tintInfo).cachingEnabled = true;
        updateBackgroundTint();
    }

    public final void setTintMode(PorterDuff.Mode tintMode) {
        if (tintInfo == null) {
            tintInfo = new ConnectionSpecBuilder(0);
        }
        ((ConnectionSpecBuilder) tintInfo).secondaryCache = tintMode;
        ((ConnectionSpecBuilder) tintInfo).cleartextPermitted = true;
        updateBackgroundTint();
    }

    /**
     * Stores the context and callback weakly before any check, so they stay even when false is
     * returned. It returns false if no service matches or the first match lacks a package or class
     * name. Otherwise it calls Q with the old callback and a() on the old browser, builds a new
     * browser with a connection holder owned by this, saves it in backgroundTintInfo and starts
     * the connect.
     */
    public final boolean connect(Context context, String packageName, ConnectionCallbackBase callback) {
        tintInfo = new WeakReference<>(context);
        auxTintInfo = new WeakReference<>(callback);
        ArrayList services = ContextUtil.queryIntentServices(context.getPackageManager(), packageName, null);
        if (services.isEmpty()) {
            return false;
        }
        ResolveInfo resolveInfo = (ResolveInfo) services.get(0);
        ServiceInfo serviceInfo = resolveInfo.serviceInfo;
        if (serviceInfo == null || serviceInfo.packageName == null || serviceInfo.name == null) {
            return false;
        }
        if (view != null && tintManager != null) {
            ((s_2) view).Q((MediaControllerCallback) tintManager);
        }
        if (backgroundTintInfo != null) {
            ((m_2) backgroundTintInfo).a();
        }
        ServiceInfo resolvedService = resolveInfo.serviceInfo;
        ComponentName componentName = new ComponentName(resolvedService.packageName, resolvedService.name);
        ServiceConnectionHolder connectionHolder = new ServiceConnectionHolder();
        connectionHolder.owner = this;
        connectionHolder.connection = new b_2(connectionHolder);
        m_2 browser = new m_2(context, componentName, connectionHolder);
        backgroundTintInfo = browser;
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        browser.a.b.connect();
        return true;
    }

    /**
     * The controller and callback are cleared only as a pair; if only one is set, it stays.
     */
    public final void disconnect() {
        if (this.view != null && this.tintManager != null) {
            ((s_2) this.view).Q((MediaControllerCallback) this.tintManager);
            this.view = null;
            this.tintManager = null;
        }

        if (this.backgroundTintInfo != null) {
            ((m_2) this.backgroundTintInfo).a();
            this.backgroundTintInfo = null;
        }

    }

    /**
     * -1 in tintResIdValue means no tint resource has been applied yet.
     */
    public StyleHolder(View view) {
        this.kind = 0;
        this.tintResIdValue = -1;
        this.view = view;
        this.tintManager = TintManager.get();
    }

    /**
     * Authority, package and certificates must be non-null, while the query may be null.
     * auxTintInfo joins the three strings with "-", for example "prov-pkg-q".
     */
    public StyleHolder(String providerAuthority, String providerPackage, String query, List certificates) {
        this.kind = 1;
        this.view = Objects.requireNonNull(providerAuthority);
        this.tintManager = Objects.requireNonNull(providerPackage);
        this.backgroundTintInfo = query;
        this.tintInfo = (List) Objects.requireNonNull(certificates);
        this.tintResIdValue = 0;
        this.auxTintInfo = this.view + "-" + this.tintManager + "-" + this.backgroundTintInfo;
    }

    @Override
    public final String toString() {
        // Only kind 1 gets a custom string. Each certificate is Base64 encoded with flag 0, the
        // default mode, which ends every encoded value with a newline.
        switch (this.kind){
            case 1:
                StringBuilder builder = new StringBuilder();
                builder.append("FontRequest {mProviderAuthority: " + (String) this.view + ", mProviderPackage: " + (String) this.tintManager + ", mQuery: " + (String) this.backgroundTintInfo + ", mCertificates:");

                int i = 0;
                while (i < ((List) this.tintInfo).size()) {
                    builder.append(" [");
                    List certificates = (List) ((List) this.tintInfo).get(i);

                    int j = 0;
                    while (j < certificates.size()) {
                        builder.append(" \"");
                        builder.append(Base64.encodeToString((byte[]) certificates.get(j), 0));
                        builder.append("\"");
                        ++j;
                    }

                    builder.append(" ]");
                    ++i;
                }

                builder.append("}");
                builder.append("mCertificatesArray: " + this.tintResIdValue);
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * checkArgumentNonnegative throws IllegalArgumentException for any negative inset, before any
     * field is set.
     */
    public StyleHolder(ColorStateList fillColor, ColorStateList strokeColor, ColorStateList textColor, int strokeWidth, ShapeAppearanceModel shapeAppearanceModel, Rect itemInsets) {
        this.kind = 2;
        Preconditions.checkArgumentNonnegative(itemInsets.left);
        Preconditions.checkArgumentNonnegative(itemInsets.top);
        Preconditions.checkArgumentNonnegative(itemInsets.right);
        Preconditions.checkArgumentNonnegative(itemInsets.bottom);
        this.view = itemInsets;
        this.tintManager = strokeColor;
        this.backgroundTintInfo = fillColor;
        this.tintInfo = textColor;
        this.tintResIdValue = strokeWidth;
        this.auxTintInfo = shapeAppearanceModel;
    }

    public StyleHolder() {
        this.kind = 3;
        this.view = null;
        this.tintManager = null;
        this.backgroundTintInfo = null;
        this.tintInfo = null;
        this.auxTintInfo = null;
        this.tintResIdValue = 0;
    }
}
