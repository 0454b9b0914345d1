/*
 * A grab bag of static helpers used across the app. It covers Trace checks through cached
 * reflection, tinting and accessibility for text-field icons, and one-at-a-time custom toasts. It
 * also reads integer and string settings from remote config with a fallback to JSON kept in local
 * SharedPreferences, looks up emoji-font metadata and a system emoji font provider, and checks
 * component dependency graphs for cycles. Shared state sits in static fields: the cached Trace tag
 * and method, the last toast shown, and a cached preferences handle. Subclasses must supply the
 * three abstract methods that take a Continuation.
 */
package com.bumptech.glide;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.InputEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.provider.FontRequest;
import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;
import androidx.emoji2.text.flatbuffer.MetadataList;

import app.collections.Checks;

import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.textfield.TextInputLayout;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import app.thread.NamedThreadFactory;

import services.ShutdownHook;

import org.json.JSONObject;

import config.remote.RemoteConfigHelper;
import text.split.Strings;
import kotlin.coroutines.Continuation;
import components.ComponentDefinition;
import components.ComponentNode;
import components.DependencyKey;
import components.DependencyEdge;
import components.ProvidedKey;
import components.CyclicDependencyException;

public abstract class d_2 {
    /**
     * Value of Trace.TRACE_TAG_APP, read once by reflection in A() and then reused on every later
     * call.
     */
    public static long a;
    /**
     * Cached Trace.isTagEnabled(long) method. While it is null, A() first tries the direct
     * Trace.isEnabled() call; once set, A() goes straight to reflection.
     */
    public static Method b;
    public static Method c;
    public static Method d;
    /**
     * The toast most recently shown by N() or O(). Each of those cancels it before showing a new
     * one, so at most one of their toasts is visible at a time.
     */
    public static Toast e;
    public static Boolean f;
    /**
     * Cached preferences handle set by w() on first use; the Context passed on that first call
     * decides which app's files back it.
     */
    public static SharedPreferences g;
    public static SharedPreferences.Editor h;

    /**
     * Returns whether app tracing is enabled, preferring Trace.isEnabled() and falling back to the
     * hidden isTagEnabled method when the direct call is missing on the running platform.
     */
    public static boolean A() {
        try {
            // Trace.isEnabled() exists only on newer API levels; on older ones the call throws
            // NoSuchMethodError, which is caught so control falls through to reflection.
            if (b == null)
                return Trace.isEnabled();
        } catch (NoSuchMethodError | NoClassDefFoundError ignored) {
            // Fall back to reflection below.
        }

        boolean result = false;
        try {
            if (b == null) {
                // Both reflective lookups happen only while b is null, so a later call reuses the
                // cached tag and method without another lookup.
                a = Trace.class.getField("TRACE_TAG_APP").getLong(null);
                b = Trace.class.getMethod("isTagEnabled", long.class);
            }
            // Any failure leaves result false. x() rethrows the cause of an
            // InvocationTargetException and only logs other reflection errors.
            result = (Boolean) b.invoke(null, a);
        } catch (Exception e) {
            x("isTagEnabled", e);
        }

        return result;
    }

    public static boolean B(View view) {
        return view.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * Interleaves the characters of s1 and s2, starting with s1. s1 must be as long as s2 or
     * exactly one character longer, or an IllegalArgumentException is thrown. For example, "ace"
     * and "bd" give "abcde".
     */
    public static String C(String s1, String s2) {
        if (s1.length() - s2.length() < 0 || s1.length() - s2.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder sb = new StringBuilder(s1.length() + s2.length());
        for (int i = 0; i < s1.length(); i++) {
            sb.append(s1.charAt(i));
            // When s1 is one longer, its last character has no partner in s2, so this guard skips
            // the append on the final pass.
            if (s2.length() > i) {
                sb.append(s2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Maps an integer code to a PorterDuff mode for the six listed codes; any other code returns
     * the caller's mode unchanged, including null if that was passed.
     */
    public static PorterDuff.Mode D(int value, PorterDuff.Mode mode) {
        int xm = value;
        PorterDuff.Mode fromXMode;
        switch (xm) {
            case 3:
                fromXMode = PorterDuff.Mode.SRC_OVER;
                break;
            case 5:
                fromXMode = PorterDuff.Mode.SRC_IN;
                break;
            case 9:
                fromXMode = PorterDuff.Mode.SRC_ATOP;
                break;
            case 14:
                fromXMode = PorterDuff.Mode.MULTIPLY;
                break;
            case 15:
                fromXMode = PorterDuff.Mode.SCREEN;
                break;
            case 16:
                fromXMode = PorterDuff.Mode.ADD;
                break;
            default:
                fromXMode = mode;
        }
        return fromXMode;
    }

    /**
     * Finds the emoji metadata inside a font file's 'meta' table and parses it as a MetadataList.
     * Reading starts at the buffer's current position on a duplicate, so the caller's buffer
     * position and order are left untouched.
     */
    public static MetadataList E(MappedByteBuffer buffer) throws IOException {
        ByteBuffer mBuffer = buffer.duplicate();
        mBuffer.order(ByteOrder.BIG_ENDIAN);

        // Skips the 4-byte version at the start of the font header, then reads the table count as
        // an unsigned 16-bit value.
        mBuffer.position(mBuffer.position() + 4);
        int numTables = mBuffer.getShort() & 0xffff;
        // A table count above 100 is rejected outright rather than walking a directory that large.
        if (numTables > 100) {
            throw new IOException("Cannot read metadata.");
        }
        // Skips the three remaining 2-byte header fields to reach the first 16-byte table record.
        mBuffer.position(mBuffer.position() + 6);
        long offset = -1;
        for (int i = 0; i < numTables; ++i) {
            // Each record holds a tag, a checksum (skipped), an offset and a length (skipped). The
            // offset is masked to read it as an unsigned 32-bit value.
            int tag = mBuffer.getInt();
            mBuffer.position(mBuffer.position() + 4);
            offset = 0xffffffffL & mBuffer.getInt();
            mBuffer.position(mBuffer.position() + 4);
            // 'meta'
            if (1835365473 == tag) {
                break;
            }
            // Resetting offset after each mismatch means it keeps a real value only when the loop
            // breaks on the 'meta' tag.
            offset = -1;
        }

        if (offset == -1) {
            throw new IOException("Cannot read metadata.");
        }

        // Skipping to the meta table.
        mBuffer.position(mBuffer.position() + (int) (offset - mBuffer.position()));

        // The position is now the meta table's start. Skipping 12 bytes of table header lands on
        // the count of data maps, which is read as unsigned into flag.
        mBuffer.position(mBuffer.position() + 12);
        long flag = 0xffffffffL & mBuffer.getInt();

        for (int i = 0; i < flag; ++i) {
            // Each data map is 12 bytes: tag, offset from the meta table start, and a length that
            // is read and discarded so the next map lines up.
            int tag = mBuffer.getInt();
            long dataOffset = 0xffffffffL & mBuffer.getInt();
            mBuffer.getInt();

            // 'Emji' and 'emji'
            if (1164798569 != tag && 1701669481 != tag) {
                continue;
            }

            // Map offsets are relative to the meta table, so the table's own offset is added. For
            // example, a table at 0x200 with a map offset of 0x40 positions the buffer at 0x240.
            mBuffer.position((int) (dataOffset + offset));
            // The data inside the map is little-endian, and the root sits at the current position
            // plus the unsigned int stored there. For example, 12 stored at 0x240 gives a root of
            // 0x24C.
            return MetadataList.getRootAsMetadataList(mBuffer);
        }
        // Reached when the meta table has no map with either accepted tag.
        throw new IOException("Cannot read metadata.");
    }

    /**
     * Recolours a stateful icon to the single colour that matches its combined state, and leaves a
     * stateless list or a missing drawable alone. The layout's states come first in the merged
     * array, then the icon's. For example, two layout states and one icon state give a three-entry
     * array.
     */
    public static void F(TextInputLayout layout, CheckableImageButton iconView, ColorStateList iconColorStateList) {
        Drawable icon = iconView.getDrawable();
        if (iconView.getDrawable() != null && iconColorStateList != null && iconColorStateList.isStateful()) {
            int[] currentState = layout.getDrawableState();
            int[] newState = iconView.getDrawableState();
            int enabledStateSize = currentState.length;
            int[] newEnabledState = Arrays.copyOf(currentState, currentState.length + newState.length);
            System.arraycopy(newState, 0, newEnabledState, enabledStateSize, newState.length);
            int iconColor = iconColorStateList.getColorForState(newEnabledState, iconColorStateList.getDefaultColor());
            // The drawable is mutated before tinting so that the tint does not spread to other
            // users of the same drawable state.
            icon = icon.mutate();
            DrawableCompat.setTintList(icon, ColorStateList.valueOf(iconColor));
            iconView.setImageDrawable(icon);
        }

    }

    /**
     * Makes the icon focusable when it has either a click or a long-click listener, but clickable
     * and pressable only with a click listener. It is exposed to accessibility only when
     * focusable.
     */
    public static void I(CheckableImageButton endIconView, View.OnLongClickListener onLongClickListener) {
        boolean hasOnClickListeners = endIconView.hasOnClickListeners();
        boolean hasOnLongClickListener = onLongClickListener != null;
        boolean forceFocusable = hasOnClickListeners || hasOnLongClickListener;
        endIconView.setFocusable(forceFocusable);
        endIconView.setClickable(hasOnClickListeners);
        endIconView.setPressable(hasOnClickListeners);
        endIconView.setLongClickable(hasOnLongClickListener);
        int importantForAccessibility = forceFocusable ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO;
        endIconView.setImportantForAccessibility(importantForAccessibility);
    }

    /**
     * Sets the drawable's parent elevation to the sum of all ancestor View elevations; it does
     * nothing when the elevation overlay is off. For example, parents at 2 and 4 give 6.
     */
    public static void J(View view, MaterialShapeDrawable host) {
        if (!host.isElevationOverlayEnabled()) return;
        float offset = 0;
        ViewParent parent = view.getParent();
        // Sum up the elevations of all parent views.
        while (parent instanceof View) {
            offset += ViewCompat.getElevation((View) parent);
            parent = parent.getParent();
        }
        host.setParentAbsoluteElevation(offset);
    }

    /**
     * K, L and M are thin pass-throughs to DrawableCompat tint calls.
     */
    public static void K(Drawable drawable, int color) {
        DrawableCompat.setTint(drawable, color);
    }

    public static void L(Drawable drawable, ColorStateList color) {
        DrawableCompat.setTintList(drawable, color);
    }

    public static void M(Drawable drawable, PorterDuff.Mode mode) {
        DrawableCompat.setTintMode(drawable, mode);
    }

    /**
     * Shows the default custom toast with the message, splitting it over two lines when it is
     * wider than the text view's max width. Any exception is passed to e_2.t and no toast is
     * shown.
     */
    public static final void N(Context context, String message) {
        try {
            Toast toast = d_2.e;
            if (toast != null) {
                toast.cancel();
            }
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast, null);
            Checks.checkNotNullExpressionValue(inflate, "from(this).inflate(R.layout.layout_toast, null)");
            TextView textView = (TextView) inflate.findViewById(R.id.tv_tip);
            String newMessage = message;
            if (textView != null) {
                // A message with no space, or one that already fits, is set as is; only wider
                // messages with spaces are split.
                if (!Strings.contains(newMessage, " ", false) || textView.getPaint().measureText(newMessage) <= textView.getMaxWidth()) {
                    textView.setText(newMessage);
                } else {
                    // Break the message into two lines at the last space where the first line still fits.
                    List words = Strings.split(newMessage, new String[]{" "});
                    // Starts with all words but the last on the first line and moves one word down
                    // per pass until the first line fits. For example, "aa bb cc" tries "aa bb",
                    // then "aa".
                    int index = words.size() - 1;
                    while (true) {
                        // Only reached after index 0 has also failed, which can happen when the
                        // max width is below zero; the whole message is then set on one line.
                        if (index < 0) {
                            textView.setText(newMessage);
                            break;
                        }
                        String str = " ";
                        // At index 0 the sublist is empty, so the first line is an empty string
                        // and the whole message goes on the second line.
                        String v = TextUtils.join(str, words.subList(0, index));
                        if (textView.getPaint().measureText(v) <= textView.getMaxWidth()) {
                            textView.setText(v + "\n" + TextUtils.join(str, words.subList(index, words.size())));
                            break;
                        }
                        index--;
                    }
                }
            }
            Toast it = new Toast(context);
            it.setView(inflate);
            it.setDuration(Toast.LENGTH_SHORT);
            // The vertical offset comes from the dp_46 dimension converted to pixels by m().
            it.setGravity(80, 0, m(context, R.dimen.dp_46));
            it.show();
            // Stored so the next call can cancel this toast before showing its own.
            d_2.e = it;
        } catch (Exception e) {
            e_2.t("showOperationToast", e);
        }
    }

    /**
     * Like N() but with a caller-chosen layout and duration and no line splitting. The layout must
     * have a TextView with id tv_tip for the message to show; if it has none, the toast still
     * shows without text.
     */
    public static final void O(Context context, int resource, String message, int duration) {
        Checks.checkNotNullParameter(context, "<this>");
        try {
            Toast toast = d_2.e;
            if (toast != null) {
                toast.cancel();
            }
            View inflate = LayoutInflater.from(context).inflate(resource, null);
            Checks.checkNotNullExpressionValue(inflate, "from(this).inflate(resource, null)");
            TextView textView = (TextView) inflate.findViewById(R.id.tv_tip);


            if (textView != null) {
                textView.setText(message);
            }
            Toast it = new Toast(context);
            it.setView(inflate);
            it.setDuration(duration);
            it.setGravity(80, 0, m(context, R.dimen.dp_46));
            it.show();
            d_2.e = it;
        } catch (Exception e) {
            e_2.t("showOperationToast", e);
        }
    }

    /**
     * Uses the default toast layout when bit 0x2 of mask is set, otherwise the given layout, and
     * always passes duration 0, which is Toast.LENGTH_SHORT.
     */
    public static void P(Context context, String message, int layout, int mask) {
        if ((mask & 0x2) != 0) {
            layout = R.layout.layout_toast;
        }
        O(context, layout, message, 0);
    }

    /**
     * Decides whether remote config should be consulted, from the "use_remote_config" field of the
     * JSON stored under "extends_data". A missing string, a missing field or unparsable JSON all
     * leave the answer true.
     */
    public static boolean Q(Context context) {
        boolean configEnabled = true;
        SharedPreferences sp = v(context);
        String extendsStr = sp.getString("extends_data", "");
        if (!TextUtils.isEmpty(extendsStr)) {
            try {
                JSONObject object = new JSONObject(extendsStr);
                // Only a value of 1 enables remote config. A field that is present but not an
                // integer reads as the default 1, so it also enables it.
                if (object.has("use_remote_config"))
                    configEnabled = object.optInt("use_remote_config", 1) == 1;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return configEnabled;
    }

    /**
     * Returns ordinal + 1 for ordinals 0 to 5 and 1 for anything else. For example, 3 gives 4,
     * while 6 or -1 give 1.
     */
    public static int R(int ordinal) {
        int[] values = new int[6];
        values[0] = 1;
        values[1] = 2;
        values[2] = 3;
        values[3] = 4;
        values[4] = 5;
        values[5] = 6;
        for (int value : values) {
            if ((value - 1) == ordinal)
                return value;
        }
        return 1;
    }

    /**
     * Reads the presence flag written ahead of an optional Parcelable. Zero means null, and any
     * other value means the creator reads the object from the parcel.
     */
    public static Object a(Parcel in, Parcelable.Creator creator) {
        return in.readInt() != 0 ? creator.createFromParcel(in) : null;
    }

    /**
     * Applies a tint list and mode to the icon. A stateful list is reduced to the single colour
     * for the merged layout-and-icon state, in the same order as F(); a stateless or null list is
     * applied as given.
     */
    public static void b(TextInputLayout layout, CheckableImageButton iconView, ColorStateList iconColorStateList, PorterDuff.Mode iconMode) {
        Drawable icon = iconView.getDrawable();
        if (icon != null) {
            icon = icon.mutate();
            if (iconColorStateList != null && iconColorStateList.isStateful()) {
                int[] currentState = layout.getDrawableState();
                int[] newState = iconView.getDrawableState();
                int enabledStateSize = currentState.length;
                int[] newEnabledState = Arrays.copyOf(currentState, currentState.length + newState.length);
                System.arraycopy(newState, 0, newEnabledState, enabledStateSize, newState.length);
                int iconColor = iconColorStateList.getColorForState(newEnabledState, iconColorStateList.getDefaultColor());
                DrawableCompat.setTintList(icon, ColorStateList.valueOf(iconColor));
            } else {
                DrawableCompat.setTintList(icon, iconColorStateList);
            }

            if (iconMode != null) {
                DrawableCompat.setTintMode(icon, iconMode);
            }
        }
        // mutate() may return a new drawable, so it is set back on the view only when it differs
        // from the one the view holds.
        if (iconView.getDrawable() != icon) {
            iconView.setImageDrawable(icon);
        }

    }

    /**
     * Builds a single-threaded executor whose tasks run one at a time in submission order on a
     * queue with no limit. It is wrapped so that callers cannot reconfigure the pool.
     */
    public static ExecutorService c(String name) {
        ExecutorService executorService =
                new ThreadPoolExecutor(
                        /* corePoolSize= */ 1,
                        /* maxThreadPoolSize= */ 1,
                        /* threadTimeout= */ 0L,
                        TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue(),
                        new NamedThreadFactory(name, false),
                        new ThreadPoolExecutor.DiscardPolicy());
        ExecutorService finalizerService = Executors.unconfigurableExecutorService(executorService);

        // A named JVM shutdown-hook thread is registered for every executor created here, so each
        // call adds one more hook.
        ShutdownHook delayedInit =
                new ShutdownHook(
                        name,
                        finalizerService,
                        TimeUnit.SECONDS);
        Runtime.getRuntime()
                .addShutdownHook(
                        new Thread(delayedInit, "Crashlytics Shutdown Hook for ".concat(name)));
        return finalizerService;
    }

    /**
     * d and e are precondition helpers: d throws IllegalArgumentException with the given message
     * on false, and e throws NullPointerException on null.
     */
    public static void d(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void e(Object object) {
        if (object == null) {
            throw new NullPointerException("Argument must not be null");
        }
    }

    /**
     * Checks a permission for this process in two steps: the runtime grant, then the app op tied
     * to the permission. It returns PERMISSION_DENIED if not granted, -2 if granted but the op is
     * not allowed, and PERMISSION_GRANTED otherwise, including when the permission has no op.
     */
    public static int f(Context context, String permission) {
        final int myPid = android.os.Process.myPid();
        final int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        final int permissionCheckResult = context.checkPermission(permission, myPid, myUid);
        if (permissionCheckResult == PackageManager.PERMISSION_DENIED) {
            return PackageManager.PERMISSION_DENIED;
        }
        final String op = AppOpsManagerCompat.permissionToOp(permission);
        if (op == null) {
            return PackageManager.PERMISSION_GRANTED;
        }
        int mode;
        // With no package name, the first package registered for this uid is used, and the check
        // is denied if the uid has none.
        if (packageName == null) {
            String[] packageNames = context.getPackageManager().getPackagesForUid(myUid);
            if (packageNames == null || packageNames.length <= 0) {
                return PackageManager.PERMISSION_DENIED;
            }
            packageName = packageNames[0];
        }

        boolean isAppItself = android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName);

        if (isAppItself) {
            // On API 29 and up the op is noted for the calling uid, and only if that is allowed is
            // it noted again for this app's own uid and op package name. Both must pass.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                mode = appOpsManager.noteOpNoThrow(op, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = appOpsManager.noteOpNoThrow(
                            op,
                            myUid,
                            context.getOpPackageName());
                }
            } else {
                mode = ContextCompat.getSystemService(context, AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
            }
        } else {
            mode = ContextCompat.getSystemService(context, AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
        }
        // -2: the permission is granted but its app op is not allowed
        return mode != AppOpsManager.MODE_ALLOWED
                ? -2
                : PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Maps an integer code to an ImageView scale type. Code 4 and every unlisted code fall through
     * to CENTER.
     */
    public static ImageView.ScaleType g(int scaleType) {
        switch (scaleType) {
            case 0:
                return ImageView.ScaleType.FIT_XY;
            case 1:
                return ImageView.ScaleType.FIT_START;
            case 2:
                return ImageView.ScaleType.FIT_CENTER;
            case 3:
                return ImageView.ScaleType.FIT_END;
            case 5:
                return ImageView.ScaleType.CENTER_CROP;
            case 6:
                return ImageView.ScaleType.CENTER_INSIDE;
        }
        return ImageView.ScaleType.CENTER;
    }

    /**
     * Builds an EmojiCompat config backed by the first content provider that answers the
     * emoji-font intent and belongs to a system app. It returns null when there is no such
     * provider or its signatures cannot be read.
     */
    public static FontRequestEmojiCompatConfig h(final Context context) {
        DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper signatureChecker = Build.VERSION.SDK_INT >= 28
                ? new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28()
                : new DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper();

        // Locate the default provider.
        final PackageManager pm = context.getPackageManager();
        // Fails fast with this message when the context has no package manager.
        Preconditions.checkNotNull(pm, "Package manager required to locate emoji font provider");

        final Intent fontProviderIntent = new Intent("androidx.content.action.LOAD_EMOJI_FONT");
        final List<ResolveInfo> providers = pm.queryIntentContentProviders(fontProviderIntent,
                0);

        ProviderInfo providerInfo = null;
        for (final ResolveInfo info : providers) {
            if (info.providerInfo == null) {
                // basic sanity checks, skip this one.
                continue;
            }

            ApplicationInfo applicationInfo = info.providerInfo.applicationInfo;
            // Providers from apps without the system flag, or with no application info, are passed
            // over.
            if (applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                // system application, is safe to restrict usage to this app.
                providerInfo = info.providerInfo;
                break;
            }
        }

        FontRequest defaultEmojiCompatProviderInfo;
        if (providerInfo != null) {
            try {
                final String providerAuthority = providerInfo.authority;
                final String providerPackage = providerInfo.packageName;

                final Signature[] signatures = signatureChecker.getSigningSignatures(pm,
                        providerPackage);

                // All signing certificates of the provider package form one certificate set, which
                // the font request checks the provider against.
                List<byte[]> certSetList = new ArrayList<>();
                for (Signature signature : signatures) {
                    certSetList.add(signature.toByteArray());
                }
                List<List<byte[]>> listCertificateSet = Collections.singletonList(certSetList);
                defaultEmojiCompatProviderInfo = new FontRequest(providerAuthority, providerPackage,
                        "emojicompat-emoji-font", listCertificateSet);
            } catch (PackageManager.NameNotFoundException e) {
                Log.wtf("emoji2.text.DefaultEmojiConfig", e);
                defaultEmojiCompatProviderInfo = null;
            }
        } else {
            defaultEmojiCompatProviderInfo = null;
        }

        if (defaultEmojiCompatProviderInfo != null) {
            return new FontRequestEmojiCompatConfig(
                    context,
                    defaultEmojiCompatProviderInfo);
        }

        return null;
    }

    /**
     * Type 1 gives the cut corner; every other value gives the rounded corner.
     */
    public static CornerTreatment i(int type) {
        switch (type) {
            case 0:
                return new RoundedCornerTreatment();
            case 1:
                return new CutCornerTreatment();
            default:
                return new RoundedCornerTreatment();
        }
    }

    public static boolean j(File file) {
        File[] files;
        boolean result = true;
        if (file.isDirectory()) {
            files = file.listFiles();
            if (files == null)
                return false;
        } else {
            file.delete();
            return true;
        }
        int count = files.length;
        for (int index = 0; ; index++) {
            if (index >= count) {
                return result;
            } else {
                File child = files[index];
                if ((j(child)) && result)
                    result = true;
                else
                    result = false;
            }
        }
    }

    /**
     * Checks that a list of component definitions has no dependency cycle and that no interface is
     * provided twice except as a set contribution. It returns normally on success and throws
     * otherwise.
     */
    public static void k(ArrayList componentDefinitions) {
        final int count = componentDefinitions.size();
        // Keys combine the provided interface with whether it is a set contribution, so set and
        // non-set providers of the same interface are kept apart.
        Map<ProvidedKey, Set<ComponentNode>> depsMap = new HashMap<>(count);
        Iterator definitionIterator = componentDefinitions.iterator();
        while (definitionIterator.hasNext()) {
            ComponentDefinition definition = (ComponentDefinition) definitionIterator.next();
            ComponentNode componentNode = new ComponentNode(definition);
            for (DependencyKey iface : (Set<DependencyKey>) definition.provides) {
                boolean isSet = definition.type != 0;
                ProvidedKey provided = new ProvidedKey(iface, isSet);
                if (!depsMap.containsKey(provided)) {
                    depsMap.put(provided, new HashSet<>());
                }
                Set<ComponentNode> components = depsMap.get(provided);
                // A second non-set provider of the same key throws IllegalArgumentException. Set
                // contributions may have any number of providers.
                if ((!components.isEmpty()) && (!isSet)) {
                    throw new IllegalArgumentException(
                            String.format("Multiple components provide %s.", iface));
                } else {
                    components.add(componentNode);
                }
            }
        }
        // Wires the graph: outgoing holds the nodes a component depends on, and incoming holds the
        // nodes that depend on it. Dependencies with no provider are skipped here without error.
        for (Set<ComponentNode> depComponentNodes : depsMap.values()) {
            for (final ComponentNode depComponentNode : depComponentNodes) {
                for (final DependencyEdge dependency : (Set<DependencyEdge>) depComponentNode.definition.edges) {
                    // Only edges with mode 0 are wired; edges with any other mode take no part in
                    // cycle detection.
                    if (dependency.mode == 0) {
                        boolean isSet = dependency.kind == 2;
                        DependencyKey key = dependency.key;
                        Set<ComponentNode> mapComponentNodes = depsMap.get(new ProvidedKey(key, isSet));
                        if (mapComponentNodes != null) {
                            for (ComponentNode mapComponentNode : mapComponentNodes) {
                                depComponentNode.outgoing.add(mapComponentNode);
                                mapComponentNode.incoming.add(depComponentNode);
                            }
                        }
                    }
                }
            }
        }

        // Topological sort: nodes nothing depends on are removed first; anything left is part of a cycle.
        int processed = 0;
        // Nodes are collected once, since the same node may appear under several keys when it
        // provides several interfaces.
        Set<ComponentNode> allNodes = new HashSet<>();
        for (Set<ComponentNode> nodes : depsMap.values()) {
            allNodes.addAll(nodes);
        }
        Set<ComponentNode> pending = new HashSet<>();
        for (ComponentNode node : allNodes) {
            if (node.incoming.isEmpty()) {
                pending.add(node);
            }
        }
        // Each removal drops the node from the incoming sets of its dependencies; any dependency
        // left with no dependents is queued next. For example, A depending on B processes A and
        // then B.
        while (!pending.isEmpty()) {
            ComponentNode node = pending.iterator().next();
            pending.remove(node);
            processed++;
            for (ComponentNode dependencyNode : (Set<ComponentNode>) node.outgoing) {
                dependencyNode.incoming.remove(node);
                if (dependencyNode.incoming.isEmpty()) {
                    pending.add(dependencyNode);
                }
            }
        }

        // Every definition was processed, so the graph has no cycle.
        if (processed == componentDefinitions.size()) {
            return;
        }

        ArrayList definitions = new ArrayList();
        for (ComponentNode node : allNodes) {
            // Nodes still having both dependents and dependencies are reported. For example, if A
            // and B depend on each other, neither is ever queued, processed stays 0 and both are
            // reported.
            if ((!node.incoming.isEmpty()) && (!node.outgoing.isEmpty())) {
                definitions.add(node.definition);
            }
        }
        throw new CyclicDependencyException(definitions);
    }

    /**
     * Converts a dp value to pixels for the current display density. For example, 10 dp at density
     * 2.0 gives 20.0.
     */
    public static float l(Context context, int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, context.getResources().getDisplayMetrics());
    }

    /**
     * Reads a dimension resource as whole pixels, as rounded by getDimensionPixelSize.
     */
    public static final int m(Context context, int resource) {
        Checks.checkNotNullParameter(context, "<this>");
        return context.getResources().getDimensionPixelSize(resource);
    }

    /**
     * Renders the drawable at its intrinsic size into a new bitmap. It returns null on any
     * failure, such as a drawable with no intrinsic size, whose width of -1 makes createBitmap
     * throw.
     */
    public static final Bitmap n(Drawable drawable) {
        try {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // An opaque drawable selects RGB_565; every other value keeps alpha.
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            Checks.checkNotNullExpressionValue(bitmap, "createBitmap(w, h, config)");
            Canvas canvas = new Canvas(bitmap);
            // The drawable's bounds are overwritten to fill the bitmap, so they stay changed after
            // this call.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    public static String o(String id) {
        // Adds the "ca-app-pub-" prefix only when it is missing, so calling this again on its own
        // result changes nothing.
        if (id.startsWith("ca-app-pub-")) return id;
        else return "ca-app-pub-".concat(id);
    }

    /**
     * Finds a cursor column by name, retrying with the name in backticks. It throws
     * IllegalArgumentException if neither form exists.
     */
    public static int p(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }

        return cursor.getColumnIndexOrThrow("`" + name + "`");
    }

    /**
     * Reads an integer setting, looking first in the remote-config JSON (when Q() allows it) and
     * then in the locally stored "extends_data" JSON. It returns defaultValue if neither has the
     * key or both fail to parse.
     */
    public static int q(Context context, String configKey, String key, int defaultValue) {
        JSONObject object;
        if (Q(context)) {
            try {
                // An empty config key falls back to the "common_config" entry.
                if (TextUtils.isEmpty(configKey)) configKey = "common_config";
                String json = RemoteConfigHelper.getInstance().getStringOrDefault(configKey, "");
                if (!TextUtils.isEmpty(json)) {
                    object = new JSONObject(json);
                    // A present key always returns here, and a non-integer value yields
                    // defaultValue without trying the local JSON.
                    if (object.has(key)) {
                        int result = object.optInt(key, defaultValue);
                        return result;
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // Also reached when the remote lookup threw, so a remote failure falls back to the local
        // data.
        SharedPreferences sp = v(context);
        String extendsStr = sp.getString("extends_data", "");
        if (!extendsStr.equals("")) {
            try {
                object = new JSONObject(extendsStr);
                if (object.has(key)) {
                    int result = object.optInt(key, defaultValue);
                    return result;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return defaultValue;
    }

    /**
     * Returns the path of a "lib_promote_ad" folder in the app's files directory, creating it if
     * needed. It returns an empty string when the files directory is missing, creation fails, or
     * anything throws.
     */
    public static String r(Context context) {
        String path = "";
        try {

            File filesDir = context.getFilesDir();
            if (filesDir.exists()) {
                File file = new File(filesDir.getAbsolutePath() + File.separator + "lib_promote_ad");

                if (!file.exists()) {
                    // 没有目录，创建
                    if (file.mkdir()) {
                        // 创建成功
                        path = file.getAbsolutePath();
                    }
                } else {
                    // 已有目录
                    path = file.getAbsolutePath();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

        return path;
    }

    /**
     * Null-checked wrapper around u() that asserts the remote value it gets back is not null.
     */
    public static String t(Context context, String key, String defaultValue) {
        Checks.checkNotNullParameter(context, "context");
        Checks.checkNotNullParameter(key, "key");
        Checks.checkNotNullParameter(defaultValue, "defaultValue");
        String remoteConfigValue = u(key, defaultValue);
        Checks.checkNotNullExpressionValue(remoteConfigValue, "getRemoteConfigABTest(context, key, defaultValue)");
        return remoteConfigValue;
    }

    /**
     * Reads a string from remote config and returns defaultValue whenever the helper throws.
     */
    public static String u(String key,
                           String defaultValue) {
        try {
            String value = RemoteConfigHelper.getInstance().getStringOrDefault(key, defaultValue);
            return value;
        } catch (Exception ex) {
            ex.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Opens the "ServerConfig" preferences in private mode; they hold the "extends_data" JSON read
     * by Q() and q().
     */
    public static SharedPreferences v(Context context) {
        SharedPreferences prefs;
        try {
            prefs = context.getSharedPreferences("ServerConfig", 0);
        } catch (NullPointerException e) {
            e.printStackTrace();
            prefs = context.getSharedPreferences("ServerConfig", 0);
        }
        return prefs;
    }

    /**
     * Opens "sp_tai_chi" once and reuses it through g, so later calls ignore their context.
     */
    public static SharedPreferences w(Context context) {
        if (d_2.g == null) {
            d_2.g = context.getSharedPreferences("sp_tai_chi", 0);
        }
        SharedPreferences prefs = d_2.g;
        Checks.checkNotNull(prefs);
        return prefs;
    }

    /**
     * Handles a failed reflective call. A failure inside the invoked method is rethrown unchecked,
     * as is if it is already a RuntimeException, or else wrapped; any other reflection error is
     * only logged at verbose level under "Trace".
     */
    public static void x(String methodName, Exception exception) {
        if (exception instanceof InvocationTargetException) {

            Throwable cause = exception.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            } else {
                throw new RuntimeException(cause);
            }
        } else {
            Log.v("Trace", "Unable to call " + methodName + " via reflection", exception);
        }
    }

    /**
     * Returns true only when the stored consent status is 1 or 3. A null consent object or any
     * error while reading it leaves the status at 0, so the result is false.
     */
    public static final boolean y(Context context) {
        Checks.checkNotNullParameter(context, "<this>");
        int consentStatus = 0;
        try {
            try {
                zzj consentInfo = zza.zza(context).zzb();
                if (consentInfo != null) {
                    consentStatus = consentInfo.getConsentStatus();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            if (consentStatus == 1 || consentStatus == 3) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e_2.t("puiacdaf", e);
            return false;
        }
    }

    /**
     * True when audio is routed to Bluetooth SCO or a wired headset is plugged in.
     */
    public static final boolean z(AudioManager audioManager) {
        Checks.checkNotNullParameter(audioManager, "<this>");
        if (audioManager.isBluetoothScoOn()) {
            return true;
        }
        if (audioManager.isWiredHeadsetOn()) {
            return true;
        }
        return false;
    }

    /**
     * Implemented by subclasses; each abstract method takes a Continuation as its last parameter,
     * the form Kotlin suspend functions take when seen from Java.
     */
    public abstract Object s(Continuation completion);

    public abstract Object H(Uri uri, Continuation completion);

    public abstract Object G(Uri uri, InputEvent inputEvent, Continuation completion);

}
