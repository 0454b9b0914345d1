/*
 * Static helpers for locale mapping, zip extraction, theme previews, bitmap cropping and scaling,
 * referrer classification, analytics events, motion easing and launching the feedback screen.
 * unzip walks a zip file and hands each entry to extractEntry, which creates the file or directory
 * and copies the bytes. The preview loaders all build their Glide request through
 * buildThemePreviewRequest, which reads files under getThemeDir. hasPreviewImage checks that same
 * directory. resolveMotionEasing parses easing strings with isFunctionCall and parseControlPoint,
 * and openFeedbackScreen uses toLocale to match a Locale to a Language before it starts the
 * feedback activity.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import equalizer.bassbooster.volumebooster.soundeffect.splash.SplashCrashHandleActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import ltd.zank.decode.Decoder;
import ltd.zank.feedback.FeedbackActivity;

import app.collections.Checks;
import app.config.VersionReader;
import app.files.FileOperationException;
import app.files.FileUriResolver;
import app.language.Language;
import globals.AppGlobals;
import app.theme2.DrawableTarget;
import app.util.LocaleFocusHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import constants.ConstantStrings;
import di.provider.ComponentSpec;
import di.provider.ComponentSpecBuilder;
import di.provider.Requirement;
import enums.EnumSupport;
import factory.ThemeActionRunnable;
import feedback.FeedbackConfig;
import androidx.core.view.animation.PathInterpolatorCompat;
import library.version.LibraryVersion;
import library.version.VersionProvider;
import androidx.core.graphics.PathParser;
import state.AppState;
import com.bumptech.glide.request.BaseRequestOptions;
import hashing.HashHelper;
import text.split.Strings;
import tracking.EventTracker;
import v4.FeedbackInfo;
import com.google.android.material.resources.MaterialAttributes;

public abstract class AppUtils {
    public static AppState appState;

    /**
     * Maps each listed Language to a Locale, either built from an ISO code or taken from a Locale
     * constant; toAppLanguage does the reverse. A null argument fails the parameter check before
     * the switch runs.
     */
    public static final Locale toLocale(Language language) {
        Checks.checkParameterIsNotNull(language, "<this>");
        switch (language) {
            case ES:
                return new Locale("es");
            case IN:
                // IN is the only case that also sets a country ("ID"), so the Locale it returns
                // carries both a language and a region.
                return new Locale("in", "ID");
            case PT_BR:
                return new Locale("pt", "BR");
            case RU:
                return new Locale("ru");
            case TR:
                return new Locale("tr");
            case DE:
                Locale GERMAN = Locale.GERMAN;
                Checks.checkExpressionValueIsNotNull(GERMAN, "GERMAN");
                return GERMAN;
            case FR:
                Locale FRENCH = Locale.FRENCH;
                Checks.checkExpressionValueIsNotNull(FRENCH, "FRENCH");
                return FRENCH;
            case PL:
                return new Locale("pl");
            case AR:
                return new Locale("ar");
            case FA:
                return new Locale("fa");
            case TH:
                return new Locale("th");
            case EN:
                Locale ENGLISH = Locale.ENGLISH;
                Checks.checkExpressionValueIsNotNull(ENGLISH, "ENGLISH");
                return ENGLISH;
            default:
                // Any Language without a case here throws, so a new enum value needs a case added
                // before it can reach this method.
                throw new FileOperationException();
        }
    }

    // Writes one zip entry below the target directory; returns false when it cannot be created.
    public static boolean extractEntry(@NonNull File file, @NonNull ArrayList b, @NonNull ZipFile zipFile, @NonNull ZipEntry zipEntry, @NonNull String str) throws IOException {
        // The entry name is resolved relative to the target directory. The file is added to the
        // caller's list before any check, so an entry that fails still appears in the returned
        // list.
        final File file2 = new File(file, str);
        b.add(file2);
        // A directory entry succeeds when the path already exists as a directory or mkdirs creates
        // it. A plain file at that path makes the result false.
        if (zipEntry.isDirectory()) {
            boolean exists = file2.exists();
            return (exists ? file2.isDirectory() : file2.mkdirs()) ? true : false;
        } else if (file2.exists()) {
            if (!file2.isFile()) {
                return false;
            }
        } else {
            // A new file needs its parent directory to exist or be creatable first. If there is no
            // parent, the parent cannot be made, or createNewFile fails, the method returns false
            // without copying anything.
            final File parentFile = file2.getParentFile();
            if (parentFile != null) {
                boolean mkdirs = parentFile.exists();
                if (mkdirs ? parentFile.isDirectory() : parentFile.mkdirs()) {
                    try {
                        if (!file2.createNewFile()) {
                            return false;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
        // Both streams start null so the catch block closes only those that were actually opened.
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
            outputStream = new BufferedOutputStream(new FileOutputStream(file2));
            // Copies in 8 KB chunks until read returns -1. Only the byte count actually read is
            // written each time, so the last partial chunk is not padded.
            final byte[] array = new byte[8192];
            while (true) {
                final int read = inputStream.read(array);
                if (read == -1) {
                    break;
                }
                outputStream.write(array, 0, read);
            }
        } catch (Throwable e) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            throw e;
        }
        // On success the streams are closed here. Closing the buffered output stream flushes its
        // remaining bytes to the file.
        inputStream.close();
        outputStream.close();
        return true;
    }

    @Nullable
    public static ArrayList unzip(@NonNull File file, @Nullable File file2) throws IOException {
        // A null target directory yields null, not an empty list, so callers must tell "no target"
        // apart from "nothing extracted".
        if (file2 == null) {
            return null;
        }
        final ArrayList list = new ArrayList<>();
        // The ZipFile is opened before the try block and closed in the finally block on every path
        // out of the loop, including an early return or an exception from extractEntry.
        final ZipFile zipFile = new ZipFile(file);
        final Enumeration<? extends ZipEntry> entries = zipFile.entries();
        try {
            while (entries.hasMoreElements()) {
                final ZipEntry zipEntry = entries.nextElement();
                // Backslashes are turned into forward slashes first, so an entry written as
                // "..\\x" is caught by the same check and is also resolved as a nested path.
                String replace = zipEntry.getName().replace("\\", "/");
                // Entries that climb out of the target directory are skipped.
                if (!replace.contains("../")) {
                    if (!extractEntry(file2, list, zipFile, zipEntry, replace)) {
                        // The first entry that extractEntry rejects ends extraction. Later entries
                        // are not written, and the partial list is returned.
                        return list;
                    }
                }
            }
            return list;
        } finally {
            zipFile.close();
        }
    }

    /**
     * Loads a theme preview into an arbitrary View through DrawableTarget. The same resource id
     * serves as the default-theme image and as the error image.
     */
    public static void loadPreviewInto(View view, Context context, String str, String str2, int i) {
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(str, "themeName");
        Checks.checkParameterIsNotNull(str2, "fileName");
        RequestBuilder s = (RequestBuilder) buildThemePreviewRequest(context, str, str2, i).error(i);
        s.into(new DrawableTarget(view, i));
    }

    public static void loadScaledPreview(View view, Context context, String str, String str2, int i, float f, float f2) {
        Checks.checkParameterIsNotNull(view, "<this>");
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(str, "themeName");
        // Converts dp sizes to pixels with round-half-up. For example, density 1.5 and f = 11 give
        // 16.5 + 0.5 = 17.0, which truncates to 17 px.
        loadSizedPreview(view, context, str, str2, i, (int)(context.getResources().getDisplayMetrics().density * f + 0.5), (int)(context.getResources().getDisplayMetrics().density * f2 + 0.5));
    }

    /**
     * Like loadPreviewInto, but Glide is asked to decode at exactly i2 × i3 pixels through
     * override.
     */
    public static void loadSizedPreview(View view, Context context, String str, String str2, int i, int i2, int i3) {
        Checks.checkParameterIsNotNull(view, "<this>");
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(str, "themeName");
        RequestBuilder request = (RequestBuilder) ((RequestBuilder) buildThemePreviewRequest(context, str, str2, i).override(i2, i3)).error(i);
        request.into(new DrawableTarget(view, i));
    }

    public static void loadTransformedPreview(AppCompatImageView appCompatImageView, Context context, String str, String str2, int i, int i2, int i3) {
        Checks.checkParameterIsNotNull(appCompatImageView, "<this>");
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(str, "themeName");
        // This variant loads straight into the ImageView rather than a DrawableTarget, and
        // fitCenter scales the image to fit the overridden size while keeping its aspect ratio.
        BaseRequestOptions options = buildThemePreviewRequest(context, str, str2, i).override(i2, i3);
        RequestBuilder s = (RequestBuilder) ((RequestBuilder) options.fitCenter()).error(i);
        s.into(appCompatImageView);
    }

    /**
     * Classifies an install-referrer string into a numeric source code. A null string throws from
     * startsWith.
     */
    public static final int getReferrerSource(String str) {
        // The three prefix checks come before the social-link check, so a string that starts with
        // one of these prefixes and also contains "data" and "nonce" is still classified by its
        // prefix.
        if (str.startsWith("gclid")) {
            return 1;
        }
        if (str.startsWith("applovin")) {
            return 4;
        }
        if (str.startsWith("moloco")) {
            return 6;
        }
        if (isSocialAppLink(str)) {
            return 3;
        }
        // Strings whose utm_medium is organic or "(not set)" are source 0. Anything unmatched
        // falls through to 99.
        return (Strings.contains(str, "utm_medium=organic", false) || Strings.contains(str, "utm_medium=(not%20set)", false)) ? 0 : 99;
    }

    /**
     * Reports whether a theme directory holds a usable preview image. The directory must exist, be
     * a directory, and list at least one file.
     */
    public static boolean hasPreviewImage(Context context, String str) {
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(str, "themeName");
        final File file = new File(getThemeDir(context), str);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }
        final File[] files = file.listFiles();
        if (files == null || files.length == 0) {
            return false;
        }
        final File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (final File file2 : listFiles) {
                // The first file whose name equals the expected preview name decides the result.
                // It counts only if it is non-empty and readable, and no later file is checked.
                if (Checks.areEqual(android.support.v4.media.c_2.j("img_preview_", str, ".webp"), file2.getName())) {
                    return file2.length() > 0 && file2.canRead();
                }
            }
        }
        return false;
    }

    /**
     * Builds a ComponentSpec for LibraryVersion with kind 1, whose factory wraps a LibraryVersion
     * already built from the two strings.
     */
    public static ComponentSpec buildComponent(String str, String str2) {
        final LibraryVersion obj = new LibraryVersion(str, str2);
        final ComponentSpecBuilder s = ComponentSpec.builder(LibraryVersion.class);
        s.kind = 1;
        s.factory = new ThemeActionRunnable(obj, 0);
        return s.build();
    }

    @NonNull
    public static String decodeString(@NonNull String str, String str2) {
        // When the native decoder is unavailable, the input's own bytes are reinterpreted as
        // UTF-8, so on Android's default UTF-8 charset the input text comes back unchanged.
        return new String(Decoder.available ? Decoder.decodeBytesNative(str, str2) : str.getBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Same spec shape as buildComponent, but it declares a Context requirement and leaves building
     * the value to a VersionProvider that receives the string and the reader.
     */
    public static ComponentSpec buildContextComponent(String str, VersionReader reader) {
        final ComponentSpecBuilder s = ComponentSpec.builder(LibraryVersion.class);
        s.kind = 1;
        s.add(Requirement.of(Context.class));
        s.factory = new VersionProvider(str, reader, 0);
        return s.build();
    }

    /**
     * Returns a new bitmap holding the vertically centered 60% band of the source at full width,
     * or null if allocation fails twice. The source is recycled on success, so callers must not
     * use it afterwards.
     */
    @Nullable
    public static Bitmap cropBitmapTop(Bitmap bitmap) {
        final int width = bitmap.getWidth();
        // The output height is truncated to an int. A source only 1 px tall gives a height of 0,
        // which createBitmap rejects, so that case ends in null.
        final int n = (int)(bitmap.getHeight() * 0.6f);
        Bitmap bitmap2 = null;
        boolean b = false;
        try {
            bitmap2 = Bitmap.createBitmap(width, n, Bitmap.Config.ARGB_8888);
        }
        catch (NullPointerException ex) {
            b = true;
            ex.printStackTrace();
        }
        catch (IllegalArgumentException ex2) {
            b = true;
            ex2.printStackTrace();
        }
        // One retry follows two explicit GC requests. A second failure is only logged, and the
        // null check below turns it into a null result.
        if (bitmap2 == null || b) {
            System.gc();
            System.gc();
            try {
                bitmap2 = Bitmap.createBitmap(width, n, Bitmap.Config.ARGB_8888);
            }
            catch (NullPointerException ex3) {
                ex3.printStackTrace();
            }
            catch (IllegalArgumentException ex4) {
                ex4.printStackTrace();
            }
        }
        if (bitmap2 == null) {
            return null;
        }
        final Canvas canvas = new Canvas(bitmap2);
        // Adds the anti-alias and bitmap-filter paint flags (1 | 2) to every draw on this canvas,
        // matching the Paint settings below.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        final Matrix matrix = new Matrix();
        // Shifts the source up by half the trimmed height. For a 1000 px tall source, n = 600 and
        // the shift is -200, so source rows 200 to 799 land in the output.
        matrix.postTranslate(0.0f, -(bitmap.getHeight() - n) / 2.0f);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, matrix, paint);
        bitmap.recycle();
        return bitmap2;
    }

    /**
     * Returns the theme storage directory under the app's internal files directory and creates it
     * when it is missing. The result of mkdirs is not checked, so the returned directory may still
     * not exist.
     */
    @NonNull
    public static File getThemeDir(@NonNull Context context) {
        Checks.checkParameterIsNotNull(context, "context");
        final File file = new File(HashHelper.join(context.getFilesDir().getAbsolutePath(), File.separator, decodeString("", "")));
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * Parses one control point of a cubic-bezier string. Values outside [0, 1] throw
     * IllegalArgumentException, and text that is not a number throws NumberFormatException from
     * parseFloat.
     */
    public static float parseControlPoint(int i, @NonNull String[] array) {
        float float1;
        if ((float1 = Float.parseFloat(array[i])) < 0.0f || float1 > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + float1);
        }
        return float1;
    }

    /**
     * Scales a bitmap by separate x and y factors into a new ARGB_8888 bitmap. It uses the same
     * two-attempt allocation as cropBitmapTop and recycles the source only on success.
     */
    @Nullable
    public static Bitmap scaleBitmap(@NonNull Bitmap bitmap, float n, float v) {
        // Target sizes are truncated. A 200×100 source with factors 0.5 and 0.5 gives 100×50, and
        // the matrix below applies the same factors so the drawing fills it.
        final int n2 = (int)(bitmap.getWidth() * n);
        final int n3 = (int)(bitmap.getHeight() * v);
        Bitmap bitmap2 = null;
        boolean b = false;
        try {
            bitmap2 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
        }
        catch (NullPointerException ex) {
            b = true;
            ex.printStackTrace();
        }
        catch (IllegalArgumentException ex2) {
            b = true;
            ex2.printStackTrace();
        }
        if (bitmap2 == null || b) {
            System.gc();
            System.gc();
            try {
                bitmap2 = Bitmap.createBitmap(n2, n3, Bitmap.Config.ARGB_8888);
            }
            catch (NullPointerException ex3) {
                ex3.printStackTrace();
            }
            catch (IllegalArgumentException ex4) {
                ex4.printStackTrace();
            }
        }
        if (bitmap2 == null) {
            return null;
        }
        final Canvas canvas = new Canvas(bitmap2);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        final Matrix matrix = new Matrix();
        matrix.postScale(n, v);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        canvas.drawBitmap(bitmap, matrix, paint);
        bitmap.recycle();
        return bitmap2;
    }

    /**
     * True when s has the form name(...). For example, "path(M0,0 L1,1)" with s2 = "path" matches,
     * but "path M0,0" does not.
     */
    public static boolean isFunctionCall(@NonNull String s, @NonNull String s2) {
        return s.startsWith(s2.concat("(")) && s.endsWith(")");
    }

    /**
     * True when the string mentions either of the two app-link hosts, or contains both "data" and
     * "nonce". Null or empty input is false.
     */
    public static final boolean isSocialAppLink(@Nullable String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        if (!Strings.contains(str, "apps.facebook.com", false)) {
            if (!Strings.contains(str, "apps.instagram.com", false)) {
                if (!Strings.contains(str, "data", false) || !Strings.contains(str, "nonce", false)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Scans the installed package list for an exact match with s. Entries with null or empty names
     * are skipped, and any error is caught and the method returns false.
     */
    public static boolean isPackageInstalled(@NonNull SplashCrashHandleActivity splashCrashHandleActivity, @Nullable String s) {
        try {
            // Flag 8192 is the uninstalled-packages flag named in the check message below, so
            // packages that are uninstalled but still have data can be listed too.
            final List<PackageInfo> installedPackages = splashCrashHandleActivity.getPackageManager().getInstalledPackages(8192);
            Checks.checkExpressionValueIsNotNull(installedPackages, "context.packageManager.g…GET_UNINSTALLED_PACKAGES)");
            for (final PackageInfo packageInfo : installedPackages) {
                final String packageName = packageInfo.packageName;
                if (packageName != null) {
                    if (!TextUtils.isEmpty(packageName)) {
                        if (!Checks.areEqual(s, packageInfo.packageName)) {
                            continue;
                        }
                        return true;
                    }
                }
            }
        }
        catch (Throwable t) {
            com.bumptech.glide.e_2.t("isThisAppInstalledError", t);
        }
        return false;
    }

    /**
     * Builds a Drawable request bound to the application context, so the load is tied to the app's
     * lifecycle rather than to a single Activity.
     */
    public static RequestBuilder buildThemePreviewRequest(Context context, String str, String str2, int i) {
        Checks.checkParameterIsNotNull(context, "context");
        Checks.checkParameterIsNotNull(str, "themeName");
        Checks.checkParameterIsNotNull(str2, "fileName");
        RequestBuilder requestBuilder;
        // The theme name "default" loads the bundled resource id instead of reading a file.
        if (Checks.areEqual(str, "default")) {
            RequestManager manager = Glide.with(context.getApplicationContext());
            Integer resId = i;
            RequestBuilder resourceLoad = manager.as(Drawable.class).load(resId);
            Checks.checkExpressionValueIsNotNull(resourceLoad, "{\n            Glide.with\u2026d(defaultResId)\n        }");
            requestBuilder = resourceLoad;
        } else {
            RequestManager manager = Glide.with(context.getApplicationContext());
            String path = AppUtils.getThemeDir(context) + "/" + str + "/" + str2 + "_" + str + ".webp";
            RequestBuilder load = manager.as(Drawable.class).load(path);
            Checks.checkExpressionValueIsNotNull(load, "{\n            Glide.with\u2026hemeName.webp\")\n        }");
            requestBuilder = load;
        }
        return requestBuilder;
    }

    /**
     * Logs the preinstall new-user event with str as its action value. Nothing is sent while the
     * shared application reference is null.
     */
    public static void trackPreinstallEvent(String str) {
        final Application application = app.support.AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                app.support.AppUtils.logAnalyticsEvent(application, "Preinstall_NewUser", null, true);
            }
            else {
                EventTracker.logWithValue("action", str, application, "Preinstall_NewUser", true);
            }
        }
    }

    /**
     * The event value encodes the rating, so i = 5 produces "Rate_5" under the "Rate" event.
     */
    public static void trackRateEvent(int i) {
        String string = "Rate_" + i;
        Checks.checkParameterIsNotNull(string, "eventValue");
        final Application application = app.support.AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                app.support.AppUtils.logAnalyticsEvent(application, "Rate", null, true);
            }
            else {
                EventTracker.logWithValue("action", string, application, "Rate", true);
            }
        }
    }

    /**
     * Two-part variant of trackRateEvent: i = 4 and i2 = 2 produce "Rate_4_2" under the same
     * "Rate" event.
     */
    public static void trackRateDetailEvent(int i, int i2) {
        String string = "Rate_" + i + "_" + i2;
        Checks.checkParameterIsNotNull(string, "eventValue");
        final Application application = app.support.AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                app.support.AppUtils.logAnalyticsEvent(application, "Rate", null, true);
            }
            else {
                EventTracker.logWithValue("action", string, application, "Rate", true);
            }
        }
    }

    /**
     * Returns a Typeface whose weight includes the system font-weight adjustment, or null when no
     * new typeface is needed.
     */
    @Nullable
    public static Typeface adjustFontWeight(@NonNull Configuration configuration, @Nullable Typeface typeface) {
        // Null means "keep the current typeface". That covers APIs below 31, an undefined
        // adjustment (Integer.MAX_VALUE), a zero adjustment, and a null typeface.
        if (Build.VERSION.SDK_INT < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) {
            return null;
        }
        // The adjustment is added to the typeface's own weight, for example 400 + 300 = 700, and
        // the sum goes to a helper together with the bounds 1 and 1000 before create.
        return Typeface.create(typeface, com.bumptech.glide.e_2.j(configuration.fontWeightAdjustment + typeface.getWeight(), 1, 1000), typeface.isItalic());
    }

    /**
     * Plays the animators together and adds a placeholder animator as long as the longest one.
     * This mutates the caller's list.
     */
    public static void playAnimatorsTogether(AnimatorSet animatorSet, ArrayList list) {
        int i = 0;
        int size = list.size();
        long max = 0L;
        while (i < size) {
            Animator animator = (Animator) list.get(i);
            // The span of each animator counts its start delay. Delay 100 with duration 300, next
            // to delay 0 with duration 250, gives 400.
            max = Math.max(max, animator.getStartDelay() + animator.getDuration());
            ++i;
        }
        // An empty 0-to-0 ValueAnimator with that duration is inserted at index 0. With an empty
        // list its duration is 0.
        ValueAnimator ofInt = ValueAnimator.ofInt(0, 0);
        ofInt.setDuration(max);
        list.add(0, ofInt);
        animatorSet.playTogether(list);
    }

    /**
     * Returns the attribute's value when it resolves to a decimal integer (TypedValue type 16);
     * otherwise it returns the fallback i2.
     */
    public static int resolveIntAttr(Context context, int i, int i2) {
        TypedValue l = MaterialAttributes.resolve(context, i);
        if (l == null || l.type != 16) {
            return i2;
        }
        return l.data;
    }

    /**
     * Resolves a motion-easing theme attribute. A missing attribute returns the given fallback
     * interpolator.
     */
    public static TimeInterpolator resolveMotionEasing(@NonNull Context context, int i, @NonNull Interpolator interpolator) {
        TypedValue typedValue = new TypedValue();
        boolean resolveAttribute = context.getTheme().resolveAttribute(i, typedValue, true);
        if (!resolveAttribute) {
            return interpolator;
        }
        // Only string values (TypedValue type 3) are accepted. Resolving a reference to an
        // @interpolator resource also yields a string, namely its file path, which is why that
        // case reaches loadInterpolator below.
        if (typedValue.type != 3) {
            throw new IllegalArgumentException("Motion easing theme attribute must be an @interpolator resource for ?attr/motionEasing*Interpolator attributes or a string for ?attr/motionEasing* attributes.");
        }
        String d = String.valueOf(typedValue.string);
        if (isFunctionCall(d, "cubic-bezier") || isFunctionCall(d, "path")) {
            if (isFunctionCall(d, "cubic-bezier")) {
                // Strips the "cubic-bezier(" prefix and the closing ")" before splitting.
                // "cubic-bezier(0.2, 0, 0, 1)" splits into four parts, and parseFloat ignores the
                // spaces around each one.
                String[] split = d.substring("cubic-bezier".length() + 1, d.length() - 1).split(",");
                if (split.length != 4) {
                    throw new IllegalArgumentException("Motion easing theme attribute must have 4 control points if using bezier curve format; instead got: " + split.length);
                }
                return PathInterpolatorCompat.create((float)AppUtils.parseControlPoint(0, split), (float)AppUtils.parseControlPoint(1, split), (float)AppUtils.parseControlPoint(2, split), (float)AppUtils.parseControlPoint(3, split));
            } else if (isFunctionCall(d, "path")) {
                // The text inside path(...) is SVG path data. PathParser turns it into a Path that
                // drives the interpolator.
                return PathInterpolatorCompat.create(PathParser.createPathFromPathData(d.substring("path".length() + 1, d.length() - 1)));
            } else {
                throw new IllegalArgumentException("Invalid motion easing type: ".concat(d));
            }
        }
        // Strings that are neither function form are treated as an interpolator resource and
        // loaded by the resolved resource id.
        return AnimationUtils.loadInterpolator(context, typedValue.resourceId);
    }

    /**
     * Prepares and starts the feedback activity for result, after switching the app language to
     * match the given locale when one matches.
     */
    public static final void openFeedbackScreen(@NonNull Activity activity, @Nullable Locale locale) {
        Checks.checkParameterIsNotNull(activity, "activity");
        Language appLanguage = null;
        // Picks the first Language whose locale has the same language code. Because only the
        // language part is compared, any "pt" locale selects PT_BR.
        found: {
            if (locale != null) {
                final Language[] values = Language.values();
                int length;
                int n;
                for (length = values.length, n = 0; n < length; ++n) {
                    final Language language = appLanguage = values[n];
                    if (Checks.areEqual(AppUtils.toLocale(language).getLanguage(), locale.getLanguage())) {
                        break found;
                    }
                }
                // With no match the value is reset to null, because the loop left the last enum
                // value in it.
                appLanguage = null;
            }
        }
        if (appLanguage != null) {
            // The language is applied only on a match, so a null or unknown locale keeps the
            // current language.
            LocaleFocusHelper.applyLanguage(activity, appLanguage);
        }
        decodeString("", "");
        final FeedbackInfo info = new FeedbackInfo();
        // The same authority is rebuilt for the log-file URI below, so both stay consistent with
        // the app's package name.
        info.authority = android.support.v4.media.c_2.i(activity.getPackageName(), ".feedback.file.provider");
        info.title = "";
        info.extraInfo = "";
        info.attachments = new ArrayList<>();
        info.reasons = new ArrayList<>();
        String str = activity.getString(2131820923, new Object[]{activity.getString(2131820606)});
        Checks.checkExpressionValueIsNotNull(str, "activity.getString(R.str…booster3_app_name_1_gpt))");
        info.title = str;
        str = ConstantStrings.defaultValue;
        Checks.checkParameterIsNotNull(str, "<set-?>");
        info.extraInfo = str;
        final File logFile = AppGlobals.getLogFile(activity);
        // The log file is attached through the FileProvider only when it exists and is non-empty;
        // otherwise attachments stays an empty list.
        if (logFile.exists() && logFile.length() > 0L) {
            final String authority = android.support.v4.media.c_2.i(activity.getPackageName(), ".feedback.file.provider");
            final Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, authority, logFile);
            Checks.checkExpressionValueIsNotNull(uri, "getUriForFile(activity, authority, logFile)");
            info.attachments = Checks.arrayListOf(new Uri[]{uri});
        }
        // Each value from EnumSupport.values(6) becomes a localized reason label chosen by its
        // ordinal. Ordinals 0 to 4 have their own strings, and every other ordinal falls to the
        // default string.
        final int[] value = EnumSupport.values(6);
        final ArrayList list = new ArrayList<String>(value.length);
        for (int i = 0; i < value.length; ++i) {
            final int reason = value[i];
            android.support.v4.media.c_2.t(reason, "<this>");
            final int b = EnumSupport.ordinal(reason);
            String string;
            switch (b) {
                case 0: {
                    string = activity.getString(2131820851);
                    break;
                }
                case 1: {
                    string = activity.getString(2131820912);
                    break;
                }
                case 2: {
                    string = activity.getString(2131820698);
                    break;
                }
                case 3: {
                    string = activity.getString(2131820627);
                    break;
                }
                case 4: {
                    string = activity.getString(2131820697);
                    break;
                }
                default: {
                    string = activity.getString(2131820913);
                    break;
                }
            }
            Checks.checkExpressionValueIsNotNull(string, AppUtils.decodeString("", ""));
            list.add(string);
        }
        info.reasons = new ArrayList<>(list);
        final FeedbackConfig sharedTask = new FeedbackConfig(activity);
        // The info and config are put in static fields on FeedbackActivity before the intent
        // starts, as well as copied into the intent extras.
        FeedbackActivity.restoredState = info;
        FeedbackActivity.sharedTask = sharedTask;
        final Intent intent = new Intent(activity, FeedbackActivity.class);
        intent.putExtra(AppUtils.decodeString("", ""), (String)info.title);
        intent.putExtra(AppUtils.decodeString("", ""), (String)info.extraInfo);
        intent.putExtra(AppUtils.decodeString("", ""), (String)info.authority);
        intent.putParcelableArrayListExtra(AppUtils.decodeString("", ""), (ArrayList)info.attachments);
        intent.putStringArrayListExtra(AppUtils.decodeString("", ""), (ArrayList)info.reasons);
        // Request code 1 identifies the feedback result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 1);
        // A page-view event is logged only when the shared application reference is set.
        final Application application = app.support.AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                app.support.AppUtils.logAnalyticsEvent(application, "Feedback", null, true);
            }
            else {
                EventTracker.logWithValue("action", "Feedback_PV", application, "Feedback", true);
            }
        }
    }

    /**
     * Maps a Locale to the app's Language by its lower-cased language code. Every unmatched code
     * falls back to EN.
     */
    public static final Language toAppLanguage(Locale locale) {
        String value = locale.getLanguage();
        Checks.checkExpressionValueIsNotNull(value, "language");
        final Locale root = Locale.ROOT;
        // Lower-casing with Locale.ROOT keeps the comparison independent of the device locale, for
        // example the dotless-i rules of Turkish.
        final String languageCode = HashHelper.toLowerCase(root, "ROOT", value, root, "this as java.lang.String).toLowerCase(locale)");
        value = locale.getCountry();
        Checks.checkExpressionValueIsNotNull(value, "country");
        final String countryCode = value.toLowerCase(root);
        Checks.checkExpressionValueIsNotNull(countryCode, "this as java.lang.String).toLowerCase(locale)");
        final boolean areEqual = Checks.areEqual(languageCode, "en");
        Language language2 = Language.EN;
        if (!areEqual) {
            if (Checks.areEqual(languageCode, "ar")) {
                language2 = Language.AR;
            }
            else if (Checks.areEqual(languageCode, "es")) {
                language2 = Language.ES;
            }
            else if (Checks.areEqual(languageCode, "fr")) {
                language2 = Language.FR;
            }
            else if (Checks.areEqual(languageCode, "in")) {
                language2 = Language.IN;
            }
            else if (Checks.areEqual(languageCode, "pt") && Checks.areEqual(countryCode, "br")) {
                language2 = Language.PT_BR;
            }
            else if (Checks.areEqual(languageCode, "ru")) {
                language2 = Language.RU;
            }
            else if (Checks.areEqual(languageCode, "tr")) {
                language2 = Language.TR;
            }
            else if (Checks.areEqual(languageCode, "de")) {
                language2 = Language.DE;
            }
            else if (Checks.areEqual(languageCode, "pl")) {
                language2 = Language.PL;
            }
            else if (Checks.areEqual(languageCode, "fa")) {
                language2 = Language.FA;
            }
            else if (Checks.areEqual(languageCode, "th")) {
                language2 = Language.TH;
            }
        }
        return language2;
    }
}
