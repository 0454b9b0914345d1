/*
 * Hosts a layout inside an inflated coordinator-and-sheet container and shows it as a bottom sheet
 * dialog. Every setContentView overload funnels into wrapContent, which inflates the container
 * once, makes the content the sheet's only child, attaches the click, touch and accessibility
 * handlers, and returns the container for the window. onCreate, onStart, onAttachedToWindow,
 * cancel and the cancel setters delegate to final helpers that call the matching super method
 * themselves, so calling a helper directly also runs that framework step. Callers normally use
 * display, which sets up and styles the subclass layout and then shows the sheet expanded. The
 * cancelable field is mirrored into the behavior's hideable flag.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import app.dispatch.MultiHandler;

import androidx.appcompat.app.AppCompatDialog;
import app.handler.ClickListener;

import app.ui.compat.TouchListener;

import app.widget.WindowInsetsListener;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.ArrayList;


public abstract class BaseBottomSheetDialog extends AppCompatDialog {
    public final Activity activity;
    /**
     * Read once from the theme's enableEdgeToEdge attribute, false when it is absent; it decides
     * whether wrapContent installs an insets listener and feeds the navigation bar check in
     * applyEdgeToEdge.
     */
    public final boolean edgeToEdge;
    public f6.f_2 edgeToEdgeHelper;
    /**
     * Created in the constructor and registered with the behavior the first time the sheet is
     * inflated.
     */
    public final f6.e_2 bottomSheetCallback;
    /**
     * These four views and the behavior are set together by inflateSheet and are null until then;
     * container is the view handed to the window.
     */
    public CoordinatorLayout coordinator;
    public FrameLayout container;
    public FrameLayout bottomSheet;
    public BottomSheetBehavior sheetBehavior;
    /**
     * Starts true; applyCancelable and inflateSheet keep it in step with the behavior's hideable
     * flag.
     */
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public boolean outsideTouchSet;

    public abstract int getLayoutResId();

    public abstract void setupViews();

    public abstract void setupListeners();

    public BaseBottomSheetDialog(Activity activity) {
        super(activity, R.style.BottomDialogStyle);
        this.activity = activity;
        this.cancelable = true;
        this.canceledOnTouchOutside = true;
        this.bottomSheetCallback = new f6.e_2(this);
        // Feature 1 is FEATURE_NO_TITLE; window features must be requested before any content is
        // added, so this sits in the constructor.
        getDelegate().requestWindowFeature(1);
        TypedArray attrs = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge});
        this.edgeToEdge = attrs.getBoolean(0, false);
        // The TypedArray is recycled right after its single read.
        attrs.recycle();
    }

    public final void inflateSheet() {
        // The null check makes inflation happen once, so later setContentView calls reuse the same
        // views and behavior.
        if (container == null) {
            FrameLayout container2 = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
            this.container = container2;
            this.coordinator = (CoordinatorLayout) container2.findViewById(R.id.coordinator);
            FrameLayout frame = (FrameLayout) this.container.findViewById(R.id.design_bottom_sheet);
            this.bottomSheet = frame;
            BottomSheetBehavior behavior = BottomSheetBehavior.from(frame);
            this.sheetBehavior = behavior;
            // The behavior skips a callback that is already registered.
            behavior.addBottomSheetCallback(this.bottomSheetCallback);
            // A non-cancelable dialog gets a non-hideable sheet, so it cannot be dragged away.
            this.sheetBehavior.setHideable(this.cancelable);
        }
    }

    public final void applyEdgeToEdge() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window != null) {
            // Example: with edge-to-edge on and a navigation bar colour of alpha 128, this is
            // true, so both layouts stop fitting system windows and the sheet draws behind the
            // bar; an opaque bar (alpha 255) or edge-to-edge off keeps them fitting.
            boolean drawsBehindNavBar = this.edgeToEdge && Color.alpha(window.getNavigationBarColor()) < 255;
            FrameLayout frameLayout = this.container;
            if (frameLayout != null) {
                frameLayout.setFitsSystemWindows(!drawsBehindNavBar);
            }
            CoordinatorLayout coordinatorLayout = this.coordinator;
            if (coordinatorLayout != null) {
                coordinatorLayout.setFitsSystemWindows(!drawsBehindNavBar);
            }
            com.bumptech.glide.c_2.F(window, !drawsBehindNavBar);
            f6.f_2 edgeToEdgeHelper = this.edgeToEdgeHelper;
            if (edgeToEdgeHelper != null) {
                // The helper gets the window here and gets null again in releaseEdgeToEdge on
                // detach.
                edgeToEdgeHelper.e(window);
            }
        }
    }

    public final void setupWindow(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Status bar colour 0 is fully transparent, and the MIN_VALUE flag is
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so the window paints behind the bars.
            window.setStatusBarColor(0);
            window.addFlags(Integer.MIN_VALUE);
            // -1 is MATCH_PARENT in both directions, so the coordinator and its outside-touch area
            // span the whole screen.
            window.setLayout(-1, -1);
        }
    }

    public final void releaseEdgeToEdge() {
        f6.f_2 helper = this.edgeToEdgeHelper;
        if (helper != null) {
            helper.e(null);
        }
    }

    public final void expandOnStart() {
        super.onStart();
        BottomSheetBehavior behavior = this.sheetBehavior;
        // State 5 is STATE_HIDDEN and 4 is STATE_COLLAPSED: a sheet left hidden comes back
        // collapsed when the dialog starts.
        if (behavior != null && behavior.getState() == 5) {
            behavior.setState(4);
        }
    }

    public final void applyCancelable(boolean cancelable) {
        // super.setCancelable runs on every call; the field and the behavior change only when the
        // value differs.
        super.setCancelable(cancelable);
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            BottomSheetBehavior behavior = this.sheetBehavior;
            if (behavior != null) {
                behavior.setHideable(cancelable);
            }
        }
    }

    public final void applyCanceledOnTouchOutside(boolean value) {
        super.setCanceledOnTouchOutside(value);
        // Turning outside-touch cancel on forces the cancelable field to true; turning it off
        // leaves cancelable as it was.
        if (value && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = value;
        this.outsideTouchSet = true;
    }

    @Override
    public final void cancel() {
        cancelAfterInflate();
    }

    @Override
    public final void dismiss() {
        // An Exception from super.dismiss is caught and passed with a tag to e_2.t, so it does not
        // reach the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            com.bumptech.glide.e_2.t("BottomDialogDismissError", e);
        }
    }

    @Override
    public final void setCancelable(boolean cancelable) {
        applyCancelable(cancelable);
    }

    @Override
    public final void setCanceledOnTouchOutside(boolean cancel) {
        applyCanceledOnTouchOutside(cancel);
    }

    @Override
    public final void setContentView(int layoutResId) {
        setContentFromLayout(layoutResId);
    }

    public final void cancelAfterInflate() {
        // Cancelling before any content was set still inflates the sheet views and behavior first.
        if (this.sheetBehavior == null) {
            inflateSheet();
        }
        super.cancel();
    }

    @Override
    public final void onAttachedToWindow() {
        applyEdgeToEdge();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setupWindow(savedInstanceState);
    }

    @Override
    public final void onDetachedFromWindow() {
        releaseEdgeToEdge();
    }

    @Override
    public final void onStart() {
        expandOnStart();
    }

    public final void setContentFromLayout(int layoutResId) {
        // The layout id is inflated inside wrapContent; the returned container, not the layout
        // itself, becomes the window content.
        super.setContentView(wrapContent((View) null, layoutResId, (ViewGroup.LayoutParams) null));
    }

    public final void setContentFromView(View view) {
        super.setContentView(wrapContent(view, 0, (ViewGroup.LayoutParams) null));
    }

    public final void setContentFromViewParams(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapContent(view, 0, params));
    }

    public final void initSheet() {
        // setupViews runs before the subclass layout is inflated and setupListeners runs after it.
        setupViews();
        setContentFromLayout(getLayoutResId());
        setupListeners();
        try {
            // Rounding applies only when cl_bg exists and its background is a GradientDrawable;
            // any failure goes with a tag to e_2.t instead of stopping setup.
            View findViewById = findViewById(R.id.cl_bg);
            GradientDrawable gradientDrawable = null;
            Drawable background = findViewById != null ? findViewById.getBackground() : null;
            if (background instanceof GradientDrawable) {
                gradientDrawable = (GradientDrawable) background;
            }
            if (gradientDrawable != null) {
                Context context = this.activity;
                // A 16 radius on a 375 wide design, scaled to the screen width; top corners only.
                float f = (context.getResources().getDisplayMetrics().widthPixels * 16.0f) / 375.0f;
                // On a 1080-pixel-wide screen the radius is 1080 × 16 / 375 = 46.08 px; radii come
                // in x,y pairs starting at top-left, so the first four values cover top-left and
                // top-right.
                gradientDrawable.setCornerRadii(new float[]{f, f, f, f, 0.0f, 0.0f, 0.0f, 0.0f});
            }
        } catch (Throwable th) {
            com.bumptech.glide.e_2.t("BottomDialogBgError", th);
        }
    }

    /**
     * Builds the sheet and shows it.
     */
    public final void display() {
        initSheet();
        show();
    }

    @Override
    public final void show() {
        // Nothing is shown once the activity is finishing, because the dialog window depends on
        // that activity.
        if (activity.isFinishing()) {
            return;
        }
        super.show();
        try {
            FrameLayout findViewById = findViewById(R.id.design_bottom_sheet);
            if (findViewById != null) {
                BottomSheetBehavior from = BottomSheetBehavior.from(findViewById);
                // State 3 is STATE_EXPANDED; skipping the collapsed state makes a downward drag go
                // from expanded straight to hidden, which the sheet allows only while it is
                // hideable.
                from.setState(3);
                from.setSkipCollapsed(true);
            }
        } catch (Throwable th) {
            com.bumptech.glide.e_2.t("BottomDialogShowError", th);
        }
    }

    public final FrameLayout wrapContent(View view, int layoutResId, ViewGroup.LayoutParams layoutParams) {
        inflateSheet();
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.container.findViewById(R.id.coordinator);
        // A layout id is inflated only when no view is given; the coordinator supplies layout
        // params, but the view is not attached to it.
        if (layoutResId != 0 && view == null) {
            view = getLayoutInflater().inflate(layoutResId, coordinatorLayout, false);
        }
        if (this.edgeToEdge) {
            FrameLayout frameLayout = this.bottomSheet;
            MultiHandler multiHandler = new MultiHandler(this, 9);
            ViewCompat.setOnApplyWindowInsetsListener(frameLayout, multiHandler);
        }
        // Clearing first keeps the given view as the sheet's only child when content is set again.
        this.bottomSheet.removeAllViews();
        if (layoutParams == null) {
            this.bottomSheet.addView(view);
        } else {
            this.bottomSheet.addView(view, layoutParams);
        }
        // These handlers are installed again on every call, and each one receives this dialog.
        coordinatorLayout.findViewById(R.id.touch_outside).setOnClickListener(new ClickListener(this, 3));
        ViewCompat.setAccessibilityDelegate(this.bottomSheet, new WindowInsetsListener(this, 2));
        this.bottomSheet.setOnTouchListener(new TouchListener(this, 2));
        return this.container;
    }

    @Override
    public final void setContentView(View view) {
        setContentFromView(view);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        setContentFromViewParams(view, params);
    }
}
