/*
 * Static helpers in a few groups. Null and lateinit checks throw exceptions whose stack trace is
 * trimmed so it starts at the caller. Equality, list and map builders sit beside reply lists for a
 * platform channel. Android helpers cover premium status, connectivity, remote-config ad ids and
 * system bars. Many named variants just forward to one base method, so a change in behaviour
 * belongs in that base.
 */
package app.collections;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.files.Failure;
import app.files.Pair;
import app.files.SynchronizedLazy;
import billing.BillingManager;
import config.remote.RemoteConfigHelper;
import random.RandomSource;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.UninitializedPropertyAccessException;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

/**
 * Null checks and small collection helpers of the Kotlin runtime, plus the app's premium, network,
 * ad-id and system-bar helpers.
 */
public abstract class Checks {

    /**
     * Throws a NullPointerException naming the parameter when value is null. sanitize strips the
     * Checks frames so the trace points at the caller that passed null.
     */
    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw sanitize(new NullPointerException("Parameter specified as non-null is null: parameter " + name));
        }
    }

    /**
     * Alias of checkNotNullParameter, with the same message and trace trimming.
     */
    public static void checkParameter(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterIsNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static void checkNotNullParam(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    /**
     * Unlike the parameter check, the message names the expression whose result was null, e.g.
     * "getView() must not be null".
     */
    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw sanitize(new NullPointerException(expression + " must not be null"));
        }
    }

    /**
     * Alias of checkNotNullExpressionValue.
     */
    public static void checkExpressionValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionValueIsNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpressionNotNull(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkExpression(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNullValue(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    /**
     * Throws a NullPointerException without a message, with its trace trimmed like the others.
     */
    public static void checkNotNull(Object value) {
        if (value == null) {
            throw sanitize(new NullPointerException());
        }
    }

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw sanitize(new NullPointerException(message));
        }
    }

    /**
     * Alias of checkNotNull(Object); it throws on null rather than returning the value.
     */
    public static void requireNonNull(Object value) {
        checkNotNull(value);
    }

    /**
     * Null-safe equality: two nulls are equal, a null first argument never calls equals, and
     * otherwise first.equals(second) decides.
     */
    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equal(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }

    /**
     * Builds the lateinit message, e.g. "lateinit property adapter has not been initialized", and
     * throws it with a trimmed trace.
     */
    public static void throwUninitializedPropertyAccessException(String propertyName) {
        throw sanitize(new UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized"));
    }

    public static void throwUninitialized(String propertyName) {
        throwUninitializedPropertyAccessException(propertyName);
    }

    /**
     * Thrown when an index counter passes Integer.MAX_VALUE; unlike the null checks, this
     * exception keeps its full trace.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * result is either a plain value or a Failure wrapper. Only the wrapper's stored exception is
     * rethrown, checked or not, and any other value passes silently.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof Failure) {
            throw sneakyThrow(((Failure) result).exception);
        }
    }

    /**
     * Drops the stack frames up to and including the last one of className, so the trace starts
     * at the caller.
     */
    public static Throwable cleanStackTrace(String className, Throwable throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        // last stays -1 when className never occurs, so copyOfRange starts at 0 and the whole
        // trace is kept.
        int last = -1;
        // The last match wins: frames [Checks, Checks, Caller, ...] give last = 1, and the trace
        // then begins at Caller.
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, last + 1, stackTrace.length));
        return throwable;
    }

    /**
     * Cuts the Checks frames from throwable and returns it with the type it was passed in.
     */
    private static <T extends Throwable> T sanitize(T throwable) {
        return (T) cleanStackTrace(Checks.class.getName(), throwable);
    }

    /**
     * The unchecked cast to T lets a checked exception leave without a throws clause at the call
     * site. The return type only lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Closes closeable after a block; a failure while closing is added to the block's own failure.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        // A null closeable is skipped.
        if (closeable == null) {
            return;
        }
        // With no earlier failure, an exception from close propagates as it is.
        if (cause == null) {
            closeable.close();
            return;
        }
        // With an earlier failure, any close failure is attached to cause as suppressed, so the
        // first failure stays the one reported; cause itself is not thrown here.
        try {
            closeable.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }

    /**
     * Runs handler on element. Returns undelivered with any failure added, or a new exception
     * when there was none.
     */
    public static Throwable invokeCatching(Function1 handler, Object element, Throwable undelivered) {
        try {
            handler.invoke(element);
        } catch (Throwable e) {
            // If undelivered exists and does not already wrap this same exception, the failure is
            // attached to it. Otherwise a new RuntimeException wraps the failure and replaces
            // undelivered.
            if (undelivered != null && undelivered.getCause() != e) {
                undelivered.addSuppressed(e);
            } else {
                return new RuntimeException("Exception in undelivered element handler for " + element, e);
            }
        }
        // The handler succeeded or its failure was attached, so undelivered comes back as it was,
        // null if it was null.
        return undelivered;
    }

    /**
     * Only plus is applied; isNewCoroutine does not change the result.
     */
    public static CoroutineContext combineContext(CoroutineContext original, CoroutineContext appended, boolean isNewCoroutine) {
        return original.plus(appended);
    }

    public static SynchronizedLazy lazy(Function0 initializer) {
        return new SynchronizedLazy(initializer);
    }

    public static SynchronizedLazy lazyOf(Function0 initializer) {
        return lazy(initializer);
    }

    public static RandomSource createRandom(long seed) {
        return new RandomSource(seed);
    }

    /**
     * NaN is rejected because Math.round would turn it into 0. Otherwise halves round up, e.g.
     * 2.5f gives 3 and -2.5f gives -2, and values beyond int range clamp to its limits.
     */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    /**
     * One element gives an immutable singleton list and none the shared empty list. More give a
     * fixed-size list backed by the varargs array, where set writes through but add and remove
     * throw.
     */
    public static <T> List<T> listOf(T... elements) {
        return elements.length == 1 ? Collections.singletonList(elements[0])
                : elements.length == 0 ? Collections.emptyList() : Arrays.asList(elements);
    }

    public static <T> List<T> singletonList(T element) {
        return Collections.singletonList(element);
    }

    public static List splitTokens(String text, boolean flag) {
        return listOf(text, flag);
    }

    /**
     * Unlike listOf, the result is a growable copy that can be changed freely.
     */
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /**
     * Gives -1 for an empty list.
     */
    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /**
     * Initial capacity for a hash map that holds expectedSize entries without growing.
     */
    public static int mapCapacity(int expectedSize) {
        // Negative sizes pass through unchanged.
        if (expectedSize < 0) {
            return expectedSize;
        }
        // Below 3, one spare slot is enough, e.g. 2 gives 3.
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        // Otherwise the size is divided by the default 0.75 load factor, plus one and truncated:
        // 12 gives 17, enough for 12 entries without a resize.
        if (expectedSize < 1 << 30) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Immutable one-entry map from pair.first to pair.second.
     */
    public static Map singletonMap(Pair pair) {
        return Collections.singletonMap(pair.first, pair.second);
    }

    /**
     * The platform-channel success reply: a list holding the result.
     */
    public static List<Object> wrapResult(Object result) {
        // A success reply is a one-element list, which tells it apart from the three-element error
        // list.
        return Collections.singletonList(result);
    }

    /**
     * The platform-channel error reply: error code, message and details.
     */
    public static List<Object> wrapError(Throwable error) {
        // The code is the exception's simple class name, the message is its toString, and the
        // details give its cause and full stack trace as text.
        return Arrays.<Object>asList(error.getClass().getSimpleName(), error.toString(),
                "Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error));
    }

    /**
     * Asks the shared billing manager for this context; isAdFree and isAdsDisabled return the same
     * answer.
     */
    public static boolean isPremium(Context context) {
        return BillingManager.shared.get(context).isPremium();
    }

    public static boolean isAdFree(Context context) {
        return isPremium(context);
    }

    public static boolean isAdsDisabled(Context context) {
        return isPremium(context);
    }

    /**
     * False when the service is missing, when no network is active, or when the active one is not
     * connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /**
     * The ad unit ids that remote config holds under key, a JSON object of name to id, in their
     * order. Empty when there is none.
     */
    public static LinkedHashMap<String, String> getAdIdMap(Context context, String key) {
        // Keys keep the JSON object's iteration order, and ids that are missing or empty are
        // dropped.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        try {
            // A blank config value skips parsing and yields an empty map.
            String json = RemoteConfigHelper.getInstance().getStringOrDefault(key, "");
            if (!json.isEmpty()) {
                JSONObject object = new JSONObject(json);
                Iterator<String> names = object.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    // optString gives non-string values as text and missing ones as empty, so the
                    // empty check covers both.
                    String id = object.optString(name);
                    if (!id.isEmpty()) {
                        map.put(name, id);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static LinkedHashMap<String, String> getAdIds(Context context, String key) {
        return getAdIdMap(context, key);
    }

    public static LinkedHashMap<String, String> getAdUnitMap(Context context, String key) {
        return getAdIdMap(context, key);
    }

    /**
     * Pairs the ids held under key with the slots in order, as many as both have.
     */
    public static LinkedHashMap buildAdMap(Context context, String key, Object... slots) {
        LinkedHashMap map = new LinkedHashMap();
        Iterator<String> ids = getAdIdMap(context, key).values().iterator();
        // Stops at the shorter side: three slots and two ids give two entries, and the third slot
        // is left out.
        for (int i = 0; i < slots.length && ids.hasNext(); i++) {
            map.put(slots[i], ids.next());
        }
        return map;
    }

    public static ColorStateList getColorStateList(Context context, TypedArray attributes, int index) {
        // Prefers the colour resource the attribute names, resolved through AppCompatResources.
        // Otherwise it falls back to the attribute's own value, which may be null.
        if (attributes.hasValue(index)) {
            int resourceId = attributes.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }
        return attributes.getColorStateList(index);
    }

    /**
     * Lays the window out behind a transparent status bar, with dark icons when light is set.
     */
    public static void applyStatusBarStyle(Window window, boolean light) {
        // Content is drawn behind the system bars from here on, so the layout must handle the
        // insets itself.
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        // light true gives dark status-bar icons, for light backgrounds.
        setLightStatusBar(window, light);
    }

    public static void setLightStatusBar(Window window, boolean light) {
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }

    /**
     * Sets the bar colour and whether its icons are dark.
     */
    public static void setNavigationBarStyle(Window window, boolean light, int color) {
        window.setNavigationBarColor(color);
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightNavigationBars(light);
    }

    public static void applyNavigationBarStyle(Window window, boolean light, int color) {
        setNavigationBarStyle(window, light, color);
    }

    /**
     * Keeps a point inside the view's bounds.
     */
    public static Point alignToView(View view, Point point) {
        // Clamps each coordinate to 0..size-1: x = 150 on a 100-wide view gives 99 and x = -5
        // gives 0. A zero-size view gives 0 because max is applied last.
        int x = Math.max(0, Math.min(point.x, view.getWidth() - 1));
        int y = Math.max(0, Math.min(point.y, view.getHeight() - 1));
        return new Point(x, y);
    }
}
