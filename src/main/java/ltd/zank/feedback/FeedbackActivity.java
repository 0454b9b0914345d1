/*
 * Runs a themed feedback screen where the user types a message, toggles suggested reasons and
 * attaches photos. onCreate applies a style from themeStyles. initData fills subject, description,
 * attachment URIs, source and reason texts from the static restoredState, or else from intent
 * extras. initViews then themes the layout by the fbl_theme_name attribute and fills a wrapping
 * reason list and a horizontal photo list from the shared selectedReasons and photos lists. Photos
 * arriving through addPhoto are prepended, and the text, photo URI, reasons and photos survive
 * recreation through bundle keys; finish reports the submitted flag and onDestroy dismisses both
 * dialogs and starts a background FeedbackTask.
 */
package ltd.zank.feedback;

import feedback.ui.Attachment;
import attachments.AttachmentAdapter;
import feedback.ui.AttachmentType;
import attachments.FeedbackView;
import app.dialog2.BaseBottomSheetDialog;
import app.dialog2.BaseDialogFragment;
import app.dialog2.BaseEdgeToEdgeActivity;
import config.remote.NoOpCallbacks;
import app.collections.Checks;
import app.collections.MapsKt;
import contracts.PhotoContract;
import app.files.FileUriResolver;
import app.files.Pair;
import handlers.ActivityResultHandler;
import app.feedback.handlers.FeedbackClickHandler;
import handlers.FeedbackTask;
import handlers.LayoutReadyListener;
import app.util.LocaleFocusHelper;
import app.rating.ThanksDialog;
import app.feedback.FeedbackReasonAdapter;
import app.feedback.FeedbackReasonItem;
import text.FeedbackTextWatcher;
import app.theme2.ThemeManager;
import app.util2.AppUtils;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.d_2;
import com.bumptech.glide.e_2;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import colors.ColorResolver;

import feedback.FeedbackConfig;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import feedback.FeedbackDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import v4.FeedbackInfo;
import v4.ViewClickBinder;

public final class FeedbackActivity extends BaseEdgeToEdgeActivity implements FeedbackView {
    /**
     * When set, initData copies its fields and ignores the intent extras entirely.
     */
    public static FeedbackInfo restoredState;
    /**
     * Shared by every instance; onDestroy sets it back to null.
     */
    public static FeedbackConfig sharedTask;
    /**
     * Extra name under which finish hands the submitted flag back to the caller.
     */
    public static final String resultKey = AppUtils.decodeString("", "");
    /**
     * This key and the three below name the bundle entries written in onSaveInstanceState and read
     * back in onRestoreInstanceState, so both sides must use the same key for a piece of state to
     * survive recreation.
     */
    public static final String inputTextKey = AppUtils.decodeString("", "");
    public static final String photoUriKey = AppUtils.decodeString("", "");
    public static final String selectedReasonsKey = AppUtils.decodeString("", "");
    public static final String photosKey = AppUtils.decodeString("", "");
    public static final FileUriResolver stateLock = new FileUriResolver();
    public View layoutRoot;
    public AppCompatImageView backButton;
    public AppCompatImageView letterImage;
    public AppCompatEditText inputField;
    public AppCompatTextView submitButton;
    public RecyclerView reasonList;
    public View transparentInputView;
    public FeedbackReasonAdapter reasonAdapter;
    public NestedScrollView scrollView;
    public RecyclerView photoList;
    /**
     * Kept across recreation as a string under photoUriKey.
     */
    public Uri photoUri;
    public String subject;
    public String description;
    public ArrayList<Uri> attachmentUris;
    public String source;
    public ArrayList reasonTexts;
    /**
     * Returned to the caller from finish, whether or not it was ever set.
     */
    public boolean submitted;
    /**
     * This dialog and presenter are dismissed and their references dropped in onDestroy, so they
     * do not outlive the activity.
     */
    public ThanksDialog loadingDialog;
    public FeedbackDialog presenter;
    /**
     * Holds one FeedbackReasonItem per reason text, selected or not; the reason adapter reads this
     * same list object, so it must be changed in place and followed by a notify.
     */
    public final ArrayList selectedReasons = new ArrayList<>();
    /**
     * Newest photo first, because addPhoto inserts at index 0; the attachment adapter shares this
     * list.
     */
    public final ArrayList<Attachment> photos = new ArrayList<>();
    public final ActivityResultLauncher captureLauncher;
    public final ActivityResultLauncher pickLauncher;
    /**
     * Maps theme names to style resources; handed to ThemeManager in onCreate together with the
     * default style.
     */
    public final Map themeStyles;

    public FeedbackActivity() {
        // AndroidX requires result launchers to be registered before the activity is started, so
        // both are created during construction; handler 0 serves PhotoContract(1) and handler 1
        // serves PhotoContract(0).
        ActivityResultLauncher captureLauncher = registerForActivityResult(new PhotoContract(1), new ActivityResultHandler(this, 0));
        Checks.checkValue(captureLauncher, AppUtils.decodeString("", ""));
        this.captureLauncher = captureLauncher;
        ActivityResultLauncher pickLauncher = registerForActivityResult(new PhotoContract(0), new ActivityResultHandler(this, 1));
        Checks.checkValue(pickLauncher, AppUtils.decodeString("", ""));
        this.pickLauncher = pickLauncher;
        // The keys are the same theme names that initViews compares against the fbl_theme_name
        // attribute.
        this.themeStyles = MapsKt.mapOf(
            new Pair("default", Integer.valueOf(R.style.fbl_feedback_DefaultTheme)),
            new Pair("cost1", Integer.valueOf(R.style.fbl_feedback_Cost1Theme)),
            new Pair("cost2", Integer.valueOf(R.style.fbl_feedback_Cost2Theme)),
            new Pair("cost3", Integer.valueOf(R.style.fbl_feedback_Cost3Theme)),
            new Pair("cost4", Integer.valueOf(R.style.fbl_feedback_Cost4Theme)),
            new Pair("cost5", Integer.valueOf(R.style.fbl_feedback_Cost5Theme)),
            new Pair("cost6", Integer.valueOf(R.style.fbl_feedback_Cost6Theme)),
            new Pair("free1", Integer.valueOf(R.style.fbl_feedback_Free1Theme))
        );
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fbl_activity_feedback;
    }

    @Override
    public final void finish() {
        // The result code is 1 in every case; the caller tells outcomes apart by the boolean
        // stored under resultKey.
        setResult(1, new Intent().putExtra(resultKey, this.submitted));
        super.finish();
    }

    @Override
    public final void initListeners() {
    }

    @Override
    public final Integer getTopViewId() {
        return R.id.fbl_layout_root;
    }

    @Override
    public final void initData() {
        // Saved state takes precedence over the intent; initViews reads reasonTexts, so reasons
        // only appear if initData has run before it.
        FeedbackInfo state = restoredState;
        if (state != null) {
            this.subject = state != null ? (String) state.title : null;
            this.description = state != null ? (String) state.extraInfo : null;
            this.attachmentUris = state != null ? (ArrayList) state.attachments : null;
            this.source = state != null ? (String) state.authority : null;
            this.reasonTexts = state != null ? (ArrayList) state.reasons : null;
        } else {
            try {
                this.subject = String.valueOf(getIntent().getStringExtra(AppUtils.decodeString("", "")));
                this.description = String.valueOf(getIntent().getStringExtra(AppUtils.decodeString("", "")));
                ArrayList uris = getIntent().getParcelableArrayListExtra(AppUtils.decodeString("", ""));
                // If this check throws on a missing attachment list, the catch leaves
                // attachmentUris, source and reasonTexts unassigned while subject and description
                // are already set.
                Checks.checkNotNull(uris, AppUtils.decodeString("", ""));
                this.attachmentUris = uris;
                Intent intent = getIntent();
                this.source = intent != null ? intent.getStringExtra(AppUtils.decodeString("", "")) : null;
                Intent intent2 = getIntent();
                this.reasonTexts = intent2 != null ? intent2.getStringArrayListExtra(AppUtils.decodeString("", "")) : null;
            } catch (Exception ex) {
                // The failure is only printed; the screen still opens with whatever fields were
                // filled.
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final boolean shouldHideSystemBars() {
        // Styles the navigation bar to match the light-bar setting and the theme's bar color, then
        // returns false.
        Window window = getWindow();
        Checks.checkValue(window, AppUtils.decodeString("", ""));
        boolean lightBars = isLightStatusBars();
        // Resolves the theme's navigationBarColor attribute to a color resource, passing
        // colorPrimary as the default.
        int resourceId = app.util3.AppUtils.resolveResourceIdAttr(this, android.R.attr.navigationBarColor, R.color.colorPrimary);
        Checks.setNavigationBarStyle(window, lightBars, ColorResolver.getColor(this, resourceId));
        return false;
    }

    @Override
    public final boolean isLightStatusBars() {
        try {
            TypedValue typedValue = new TypedValue();
            // A missing attribute leaves the fresh TypedValue at type 0, so the check below yields
            // false; only a boolean attribute holding true counts as light.
            getTheme().resolveAttribute(R.attr.fbl_theme_light, typedValue, true);
            // 18 is TypedValue.TYPE_INT_BOOLEAN
            return typedValue.type == 18 && typedValue.data != 0;
        } catch (Exception ex) {
            e_2.t("resolveError", ex);
            // Resolution failures are treated as not light.
            return false;
        }
    }

    @Override
    public final void initViews() {
        this.layoutRoot = findViewById(R.id.fbl_layout_root);
        // Name of the active feedback theme, declared by the theme style
        String theme;
        try {
            TypedValue typedValue = new TypedValue();
            getTheme().resolveAttribute(R.attr.fbl_theme_name, typedValue, true);
            // If the attribute is absent or not a string, typedValue.string is null, toString
            // throws, and the catch falls back to "default".
            theme = typedValue.string.toString();
        } catch (Exception ex) {
            e_2.t("resolveError", ex);
            theme = "default";
        }
        // Themes cost2, cost3 and free1 get a flat background color; every other name, default
        // included, loads a scaled preview into the root, with drawable_colorPrimary passed along.
        if (Checks.areEqual(theme, "cost2")) {
            View root = this.layoutRoot;
            if (root != null) {
                root.setBackgroundColor(ColorResolver.getColor(this, R.color.color_eff3fc));
            }
        } else if (Checks.areEqual(theme, "cost3")) {
            View root = this.layoutRoot;
            if (root != null) {
                root.setBackgroundColor(ColorResolver.getColor(this, R.color.color_eff2f3));
            }
        } else if (Checks.areEqual(theme, "free1")) {
            View root = this.layoutRoot;
            if (root != null) {
                root.setBackgroundColor(ColorResolver.getColor(this, R.color.color_252629));
            }
        } else {
            View root = this.layoutRoot;
            if (root != null) {
                AppUtils.loadScaledPreview(root, this, theme, AppUtils.decodeString("", ""), R.drawable.drawable_colorPrimary, 375.0f, 667.0f);
            }
        }
        this.backButton = findViewById(R.id.fbl_iv_back);
        this.letterImage = findViewById(R.id.fbl_iv_letter);
        AppCompatImageView letter = this.letterImage;
        if (letter != null) {
            AppUtils.loadTransformedPreview(letter, this, theme, AppUtils.decodeString("", ""), R.drawable.drawable_mock_reasons, d_2.m(this, R.dimen.dp_130), d_2.m(this, R.dimen.dp_120));
        }
        // Mirrors the letter artwork for right-to-left locales by flipping its horizontal scale.
        if (LocaleFocusHelper.isRtl(this)) {
            View mirrored = this.letterImage;
            if (mirrored != null) {
                mirrored.setScaleX(-1.0f);
            }
        }
        this.reasonList = findViewById(R.id.fbl_rv_reason);
        this.inputField = findViewById(R.id.fbl_et_input);
        this.photoList = findViewById(R.id.fbl_rv_photo);
        this.submitButton = findViewById(R.id.fbl_tv_submit);
        // default and free1 use fixed gradient drawables; every other theme loads a style picked
        // by whether the screen counts as short.
        if (Checks.areEqual(theme, "default")) {
            AppCompatTextView submit = this.submitButton;
            if (submit != null) {
                submit.setBackgroundResource(R.drawable.shape_bg_00ffff_00c2ff_r10);
            }
        } else if (Checks.areEqual(theme, "free1")) {
            AppCompatTextView submit = this.submitButton;
            if (submit != null) {
                submit.setBackgroundResource(R.drawable.shape_bg_00fff2_2aff9f_r10);
            }
        } else {
            String submitStyle = app.util3.AppUtils.isShortScreen(this) ? AppUtils.decodeString("", "") : AppUtils.decodeString("", "");
            AppCompatTextView submit = this.submitButton;
            if (submit != null) {
                AppUtils.loadPreviewInto(submit, this, theme, submitStyle, R.drawable.shape_bg_00ffff_00c2ff_r10);
            }
        }
        this.transparentInputView = findViewById(R.id.fbl_view_transparent_to_input);
        this.scrollView = findViewById(R.id.fbl_scroll_view);
        if (this.inputField != null) {
            this.inputField.setHint(getString(R.string.fbl_tell_us_more_about_the_issues_you_ve_encountered_and_upload_related_screenshots_we_ll_get_back_to_you_as_soon_as_possible, AppUtils.decodeString("", "")));
        }
        if (this.backButton != null) {
            // The integer selects the action inside FeedbackClickHandler: 0 for the back button, 1
            // for submit and 2 for the transparent view over the input.
            ViewClickBinder.bind(this.backButton, new FeedbackClickHandler(this, 0));
        }
        if (this.inputField != null) {
            this.inputField.addTextChangedListener(new FeedbackTextWatcher(this, 2));
        }
        if (this.submitButton != null) {
            ViewClickBinder.bind(this.submitButton, new FeedbackClickHandler(this, 1));
        }
        if (this.transparentInputView != null) {
            ViewClickBinder.bind(this.transparentInputView, new FeedbackClickHandler(this, 2));
        }
        // Each reason text becomes a new unselected item, so duplicate texts give duplicate items;
        // a null list leaves the reason list empty.
        ArrayList reasonTexts = this.reasonTexts;
        if (reasonTexts != null) {
            Iterator it = reasonTexts.iterator();
            while (it.hasNext()) {
                String text = (String) it.next();
                Checks.checkValue(text, AppUtils.decodeString("", ""));
                AppUtils.decodeString("", "");
                FeedbackReasonItem item = new FeedbackReasonItem();
                item.text = text;
                item.selected = false;
                this.selectedReasons.add(item);
            }
        }
        // Reasons flow in rows that wrap onto new lines, packed toward the start of each row.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setAlignItems(AlignItems.FLEX_START);
        // A layout pass is requested only when the justification actually changes.
        if (layoutManager.getJustifyContent() != JustifyContent.FLEX_START) {
            layoutManager.setJustifyContent(JustifyContent.FLEX_START);
            layoutManager.requestLayout();
        }
        this.reasonAdapter = new FeedbackReasonAdapter(this.selectedReasons, new NoOpCallbacks());
        if (this.reasonList != null) {
            this.reasonList.setLayoutManager(layoutManager);
        }
        if (this.reasonList != null) {
            this.reasonList.setAdapter(this.reasonAdapter);
        }
        if (this.photoList != null) {
            // Orientation 0 is horizontal and not reversed, so photos scroll sideways in list
            // order.
            this.photoList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        }
        // The activity is passed both as context and as the FeedbackView the adapter reports to.
        AttachmentAdapter attachmentAdapter = new AttachmentAdapter(this, this.photos, this);
        if (this.photoList != null) {
            this.photoList.setAdapter(attachmentAdapter);
        }
        View root = this.layoutRoot;
        if (root != null) {
            ViewTreeObserver observer = root.getViewTreeObserver();
            if (observer != null) {
                // LayoutReadyListener is called on each global layout pass of the root view.
                observer.addOnGlobalLayoutListener(new LayoutReadyListener(this));
            }
        }
    }

    /**
     * Null URIs are ignored. A new photo goes to index 0, so with photos [A], adding B gives [B,
     * A] and B shows first; the whole list is then redrawn.
     */
    public final void addPhoto(Uri uri) {
        if (uri != null) {
            String string = uri.toString();
            Checks.checkValue(string, AppUtils.decodeString("", ""));
            Attachment photo = new Attachment(string, AttachmentType.IMAGE);
            this.photos.add(0, photo);
            RecyclerView list = this.photoList;
            if (list != null) {
                RecyclerView.Adapter adapter = list.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here: FeedbackTask(this, 1) is posted to the main looper
        // to run 100 ms later, and a failure to post is only printed.
        if (requestCode == 1) {
            try {
                new Handler(Looper.getMainLooper()).postDelayed(new FeedbackTask(this, 1), 100L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Runs before super.onCreate, since a theme must be in place before views are inflated for
        // them to pick it up.
        ThemeManager.sizeSpec.get().applyTheme(this, this.themeStyles, R.style.fbl_feedback_DefaultTheme);
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BaseBottomSheetDialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        this.loadingDialog = null;
        BaseDialogFragment fragment = this.presenter;
        if (fragment != null) {
            fragment.dismissSafely();
        }
        this.presenter = null;
        // Clears the static config so later instances start without it.
        sharedTask = null;
        // FeedbackTask(this, 0) runs on a new background thread, off the main thread that is
        // destroying the activity.
        new Thread(new FeedbackTask(this, 0)).start();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        Checks.checkParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
        try {
            String inputText = savedInstanceState.getString(inputTextKey);
            // Only non-empty text is restored, with the cursor placed after the last character.
            if (inputText != null && inputText.length() > 0) {
                if (this.inputField != null) {
                    this.inputField.setText(inputText);
                }
                if (this.inputField != null) {
                    this.inputField.setSelection(inputText.length());
                }
            }
            String savedUri = savedInstanceState.getString(photoUriKey);
            if (savedUri != null) {
                this.photoUri = Uri.parse(savedUri);
            }
            Serializable selected = savedInstanceState.getSerializable(selectedReasonsKey);
            // The shared list is refilled in place, not replaced, so the adapter that holds it
            // shows the restored items; a failed cast is caught after the clear, leaving the list
            // empty.
            if (selected != null) {
                try {
                    this.selectedReasons.clear();
                    this.selectedReasons.addAll((ArrayList) selected);
                    RecyclerView.Adapter adapter = this.reasonAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            Serializable photos = savedInstanceState.getSerializable(photosKey);
            if (photos != null) {
                try {
                    // The photos are refilled in place the same way, keeping their newest-first
                    // order.
                    this.photos.clear();
                    this.photos.addAll((ArrayList) photos);
                    RecyclerView.Adapter adapter = this.reasonAdapter;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Checks.checkParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        try {
            AppCompatEditText input = this.inputField;
            if (input != null) {
                // The text is stored even when empty; restore then skips it.
                outState.putString(inputTextKey, String.valueOf(input.getText()));
            }
            outState.putString(photoUriKey, String.valueOf(this.photoUri));
            outState.putSerializable(selectedReasonsKey, this.selectedReasons);
            // Both lists go into the bundle as Serializable values, so their items must be
            // serializable when the bundle is written.
            outState.putSerializable(photosKey, this.photos);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Walks the tree depth first, deleting children before their parent, since a directory can
     * only be removed once empty. Only entries whose name starts with a fixed prefix are deleted,
     * and the result of delete is ignored, so a directory still holding kept files remains.
     * Synchronized on the activity, so concurrent calls run one at a time.
     */
    public final synchronized boolean deleteTempFiles(File dir) {
        try {
            if (dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    for (File file : files) {
                        Checks.checkValue(file, AppUtils.decodeString("", ""));
                        // A child reporting false stops the walk and passes false upward.
                        if (!deleteTempFiles(file)) {
                            return false;
                        }
                    }
                }
            }
            String name = dir.getName();
            Checks.checkValue(name, AppUtils.decodeString("", ""));
            if (name.startsWith(AppUtils.decodeString("", ""))) {
                dir.delete();
            }
        } catch (Exception ex) {
            // Errors are printed and the call still reports true.
            ex.printStackTrace();
        }
        return true;
    }
}
