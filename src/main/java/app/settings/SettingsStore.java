/*
 * Caches app settings read from two preference stores, one reached through
 * PreferenceStore.defaultStore with this instance's prefsName and one through AppServiceLocator,
 * using one nullable field per setting. Each getter reads its key on the first call, keeps the
 * result, and afterwards returns the cached value, so store changes made elsewhere are not seen
 * until the field is set back to null through the plain setters near the end. Writes reach a store
 * only through setLabels, the two-argument setSelectedName (also reached by setColorType),
 * setPremium and the four hole coordinate setters. A colour list comes from a built-in ColorType
 * table or from the stored labels, and getColorValues turns it into colour ints; the many renamed
 * getters just forward to the cached getters.
 */
package app.settings;

import app.ui.support.AppServiceLocator;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import app.collections.Checks;
import app.colortype.ColorType;
import app.permission.PreferenceStore;
import app.theme2.ThemeManager;
import app.util2.AppUtils;

import com.bumptech.glide.e_2;

import settings.AppSettingsProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

// Class for settings storage
public final class SettingsStore {
    public static final AppSettingsProvider DEFAULT_BOUNDS;
    /**
     * Preference keys, each assigned once from AppUtils.decodeString in the static block. A getter
     * and its persisting setter must use the same constant, so changing a key leaves values stored
     * under the old one unreachable.
     */
    public static final String keyAdsEnabled;
    public static final String keyDebugMode;
    public static final String keyPremium;
    public static final String keySelectedName;
    public static final String keyLabels;
    public static final String keyWidth;
    public static final String keyMinWidth;
    public static final String keyMinHeight;
    public static final String keyMaxSize;
    public static final String keyActive;
    public static final String keyDefaultLabel;
    public static final String keyLastHoleType;
    public static final String keyBatchSize;
    public static final String keyMaxDuration;
    public static final String keyRetryLimit;
    public static final String keyBackoffMs;
    public static final String keyTextSize;
    public static final String keyLimit;
    public static final String keyPadding;
    public static final String keyOffset;
    public static final String keyHeight;
    public static final String keyInnerRadius;
    public static final String keyOuterRadius;
    public static final String keyAlphaStart;
    public static final String keyScaleStart;
    public static final String keySpacing;
    public static final String keyAlphaEnd;
    public static final String keyScaleEnd;
    public static final String keyDefaultType;

    public static volatile SettingsStore instance;
    /**
     * Together with prefsName, this picks the store that every PreferenceStore read and write here
     * goes to; the AppServiceLocator settings use only the context.
     */
    public final Context context;
    public final String prefsName;
    /**
     * Backs getMarqueeShown and setMarqueeShown and starts null on each new instance, so callers
     * can tell "never set" (null) apart from false.
     */
    public Boolean pendingFlagJ;
    public Boolean pendingFlagK;
    /**
     * Cached setting values: null means not yet read, so the matching getter loads it from the
     * store on its next call; any non-null value is returned without rereading.
     */
    public Integer batchSize;
    public String defaultLabel;
    public Integer maxDuration;
    public Integer retryLimit;
    public Integer backoffMs;
    public Integer textSize;
    public String lastHoleType;
    /**
     * Built-in ColorType table from getItems; it is rebuilt only after being set back to null.
     */
    public ArrayList items;
    public Boolean debugMode;
    public Integer limit;
    public Integer padding;
    public Integer height;
    public Float alphaStart;
    public Float alphaEnd;
    public Integer innerRadius;
    public Integer outerRadius;
    /**
     * Colour strings parsed from the stored JSON array, or whatever e_2.o returned when nothing
     * usable was stored.
     */
    public List labels;
    /**
     * premium, debugMode and autoStart are read from the AppServiceLocator store, not from the
     * prefsName store used by the other settings.
     */
    public Boolean premium;
    public Boolean autoStart;
    public String selectedName;
    public Float scaleStart;
    public Float scaleEnd;
    /**
     * Entry of items whose colorName equals selectedName; it stays null when none matches, so
     * getSelectedEntry searches again on each call.
     */
    public ColorType selectedEntry;
    public Integer width;
    public Boolean active;
    public Integer spacing;
    public Integer offset;
    public Integer minWidth;
    public Integer minHeight;
    public Integer maxSize;
    public boolean pendingSync;
    public boolean pendingReset;
    public String pendingTag;

    static {
        // Runs once at class load, so every key constant is fixed before any instance reads or
        // writes a setting.
        AppUtils.decodeString("", "");
        keyAdsEnabled = AppUtils.decodeString("", "");
        keyDebugMode = AppUtils.decodeString("", "");
        keyPremium = AppUtils.decodeString("", "");
        keySelectedName = AppUtils.decodeString("", "");
        keyLabels = AppUtils.decodeString("", "");
        keyWidth = AppUtils.decodeString("", "");
        keyMinWidth = AppUtils.decodeString("", "");
        keyMinHeight = AppUtils.decodeString("", "");
        keyMaxSize = AppUtils.decodeString("", "");
        keyActive = AppUtils.decodeString("", "");
        keyDefaultLabel = AppUtils.decodeString("", "");
        keyLastHoleType = AppUtils.decodeString("", "");
        keyBatchSize = AppUtils.decodeString("", "");
        keyMaxDuration = AppUtils.decodeString("", "");
        keyRetryLimit = AppUtils.decodeString("", "");
        keyBackoffMs = AppUtils.decodeString("", "");
        keyTextSize = AppUtils.decodeString("", "");
        keyLimit = AppUtils.decodeString("", "");
        keyPadding = AppUtils.decodeString("", "");
        keyOffset = AppUtils.decodeString("", "");
        keyHeight = AppUtils.decodeString("", "");
        keyInnerRadius = AppUtils.decodeString("", "");
        keyOuterRadius = AppUtils.decodeString("", "");
        keyAlphaStart = AppUtils.decodeString("", "");
        keyScaleStart = AppUtils.decodeString("", "");
        keySpacing = AppUtils.decodeString("", "");
        keyAlphaEnd = AppUtils.decodeString("", "");
        keyScaleEnd = AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        keyDefaultType = AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        AppUtils.decodeString("", "");
        DEFAULT_BOUNDS = new AppSettingsProvider(8, 0);
    }

    /**
     * Starts with every setting field null, so no store is touched until a getter runs. prefsName
     * is fixed here and selects the store for all PreferenceStore calls made by this instance.
     */
    public SettingsStore(Context context) { AppUtils.decodeString("", ""); this.context = context; this.prefsName = AppUtils.decodeString("", ""); }

    /**
     * Reads the int under keyLimit once, passing 66 along with the key, then serves the cached
     * value; the read repeats only after setLimit(null).
     */
    public final int getLimit() {
        if (this.limit == null) {
            this.limit = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(66, keyLimit);
        }
        Integer value = this.limit;
        // The cached Integer is checked before it is unboxed into the int return value.
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Same lazy pattern as getLimit, with 36 passed alongside keyOffset; getHeight, getTextSize
     * and getBackoffMs pass the same 36.
     */
    public final int getOffset() {
        if (this.offset == null) {
            this.offset = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(36, keyOffset);
        }
        Integer value = this.offset;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Float settings take the key first and the fallback second: scaleStart falls back to 0.1 when
     * its key is absent, and the result is cached like the int settings.
     */
    public final float getScaleStart() {
        if (this.scaleStart == null) {
            this.scaleStart = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getFloat(keyScaleStart, 0.1F);
        }
        Float value = this.scaleStart;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Shares the 0.1 fallback with getScaleStart but uses its own key and cache field, so the two
     * can differ once either is stored.
     */
    public final float getScaleEnd() {
        if (this.scaleEnd == null) {
            this.scaleEnd = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getFloat(keyScaleEnd, 0.1F);
        }
        Float value = this.scaleEnd;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Falls back to 0.5 when keyAlphaStart is absent; setHoleCapsuleX writes this same key and
     * field.
     */
    public final float getAlphaStart() {
        if (this.alphaStart == null) {
            this.alphaStart = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getFloat(keyAlphaStart, 0.5F);
        }
        Float value = this.alphaStart;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Falls back to 0.5 like getAlphaStart; setHoleCircleX persists this key.
     */
    public final float getAlphaEnd() {
        if (this.alphaEnd == null) {
            this.alphaEnd = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getFloat(keyAlphaEnd, 0.5F);
        }
        Float value = this.alphaEnd;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached int under keyHeight, passing 36, read from the prefsName store.
     */
    public final int getHeight() {
        if (this.height == null) {
            this.height = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(36, keyHeight);
        }
        Integer value = this.height;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached int under keyPadding, passing 40, as getWidth, getMinWidth and getRetryLimit also do.
     */
    public final int getPadding() {
        if (this.padding == null) {
            this.padding = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(40, keyPadding);
        }
        Integer value = this.padding;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached int under keyInnerRadius, passing 50, the same number getSpacing passes.
     */
    public final int getInnerRadius() {
        if (this.innerRadius == null) {
            this.innerRadius = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(50, keyInnerRadius);
        }
        Integer value = this.innerRadius;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached int under keyOuterRadius, passing 75, the only getter here that uses that number.
     */
    public final int getOuterRadius() {
        if (this.outerRadius == null) {
            this.outerRadius = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(75, keyOuterRadius);
        }
        Integer value = this.outerRadius;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached int under keySpacing, passing 50.
     */
    public final int getSpacing() {
        if (this.spacing == null) {
            this.spacing = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(50, keySpacing);
        }
        Integer value = this.spacing;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached int under keyWidth, passing 40.
     */
    public final int getWidth() {
        if (this.width == null) {
            this.width = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(40, keyWidth);
        }
        Integer value = this.width;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached int under keyTextSize, passing 36.
     */
    public final int getTextSize() {
        if (this.textSize == null) {
            this.textSize = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(36, keyTextSize);
        }
        Integer value = this.textSize;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Loads the label list once and caches it; a stored JSON array of strings replaces the initial
     * value only when it parses and has at least one element.
     */
    public final List getLabels() {
        if (this.labels == null) {
            // Taking e_2.o's result first means it remains the value when the stored string is
            // empty, holds an empty JSON array, or fails to parse.
            this.labels = e_2.o(this.context);
            String jsonStr = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getString(keyLabels, "");
            try {
                // Parsing is skipped for an empty string, which new JSONArray would reject.
                if (jsonStr.length() > 0) {
                    JSONArray arr = new JSONArray(jsonStr);
                    // An empty array such as "[]" keeps the earlier value instead of caching an
                    // empty list.
                    if (arr.length() > 0) {
                        List labelList = (List)(new ArrayList());
                        int i = 0;
                        int n = arr.length();

                        for(; i < n; ++i) {
                            // optString turns each element into text, so non-string items do not
                            // throw here.
                            labelList.add(arr.optString(i));
                        }

                        // The field is replaced only after the whole array has been read, so a
                        // partly built list is never cached.
                        this.labels = labelList;
                    }
                }
            } catch (Exception e) {
                // Any failure from JSONArray is handed to e_2.t, and labels keeps the value it was
                // given above.
                e_2.t(AppUtils.decodeString("", ""), e);
            }
        }

        List value = this.labels;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Updates the cache before serialising, so getLabels returns value even if the write below is
     * skipped. Example: a list of "#FF0000" and "#00FF00" is stored as ["#FF0000","#00FF00"]; an
     * empty list becomes "[]", which is non-empty text and is still written.
     */
    public final void setLabels(List value) {
        Checks.checkNotNullParameter(value, "value");
        this.labels = value;

        String jsonStr = null;
        try {
            JSONArray arr = new JSONArray();
            List list = this.labels;
            if (list != null) {
                for (Object item : list) {
                    arr.put(item);
                }
            }
            jsonStr = arr.toString();
        } catch (Exception e) {
            e_2.t(AppUtils.decodeString("", ""), e);
        }
        // When serialising threw, jsonStr stays null and nothing is written, so the store keeps
        // its old string while the cache already holds value.
        if (jsonStr != null && jsonStr.length() != 0) {
            PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).putString2(keyLabels, jsonStr);
        }
    }

    /**
     * Scans every item without stopping, so when several share the selected name the last one
     * wins; with no match the field stays null and the scan repeats on the next call. Once found,
     * the entry is kept even if selectedName later changes through the one-argument setter.
     */
    public final ColorType getSelectedEntry() {
        if (this.selectedEntry == null) {
            Iterator iterator = this.getItems().iterator();
            while (iterator.hasNext()) {
                ColorType item = (ColorType)iterator.next();
                if (Checks.areEqual(item.colorName, this.getSelectedName())) {
                    this.selectedEntry = (ColorType)item;
                }
            }
        }
        return this.selectedEntry;
    }

    public final List getItems() {

        if (this.items == null) {
            Checks.checkNotNullParameter(this.context, "context");

            // The skin name is read only when the table is first built; a later skin change takes
            // effect only after setItems(null).
            String skin = ThemeManager.sizeSpec.get().getSkinName(this.context);
            ArrayList newList;
            // Skins "cost2" and "cost3" get the second table, whose three entries hold 7, 6 and 5
            // strings; every other skin gets entries with 8, 6 and 6 strings. Both tables number
            // their entries 0, 1 and 2.
            if (!Checks.areEqual(skin, "cost2") && !Checks.areEqual(skin, "cost3")) {
                newList = Checks.arrayListOf(new ColorType[]{new ColorType(0, Checks.arrayListOf(new String[]{AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", "")}), AppUtils.decodeString("", "")), new ColorType(1, Checks.arrayListOf(new String[]{AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", "")}), AppUtils.decodeString("", "")), new ColorType(2, Checks.arrayListOf(new String[]{AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", "")}), AppUtils.decodeString("", ""))});
            } else {
                newList = Checks.arrayListOf(new ColorType[]{new ColorType(0, Checks.arrayListOf(new String[]{AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", "")}), AppUtils.decodeString("", "")), new ColorType(1, Checks.arrayListOf(new String[]{AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", "")}), AppUtils.decodeString("", "")), new ColorType(2, Checks.arrayListOf(new String[]{AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", ""), AppUtils.decodeString("", "")}), AppUtils.decodeString("", ""))});
            }
            this.items = newList;
        }
        ArrayList value = this.items;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Falls back to a built-in name when the key is absent; getColorValues compares this name with
     * another built-in string to choose between the labels and the selected entry.
     */
    public final String getSelectedName() {

        if (this.selectedName == null) {
            this.selectedName = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getString(keySelectedName, AppUtils.decodeString("", ""));
        }
        String value = this.selectedName;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Read from the AppServiceLocator store with false as the default; setPremium writes the same
     * store and key, so the two stay consistent.
     */
    public final boolean isPremium() {
        if (this.premium == null) {
            this.premium = AppServiceLocator.getPrefsStore(this.context).getBoolean(keyPremium, false);
        }
        Boolean value = this.premium;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached boolean from the AppServiceLocator store, false when absent; nothing in this class
     * writes keyDebugMode.
     */
    public final boolean isDebugMode() {
        if (this.debugMode == null) {
            this.debugMode = AppServiceLocator.getPrefsStore(this.context).getBoolean(keyDebugMode, false);
        }
        Boolean value = this.debugMode;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Caches into autoStart the boolean stored under keyAdsEnabled, true when absent; nothing in
     * this class writes that key.
     */
    public final boolean isAutoStart() {
        if (this.autoStart == null) {
            this.autoStart = AppServiceLocator.getPrefsStore(this.context).getBoolean(keyAdsEnabled, true);
        }
        Boolean value = this.autoStart;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Unlike the three flags above, this one comes from the prefsName store and defaults to true.
     */
    public final boolean isActive() {
        if (this.active == null) {
            this.active = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getBoolean(keyActive, true);
        }
        Boolean value = this.active;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached int under keyMaxSize, passing 60, as getMinHeight and getMaxDuration also do.
     */
    public final int getMaxSize() {
        if (this.maxSize == null) {
            this.maxSize = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(60, keyMaxSize);
        }
        Integer value = this.maxSize;
        Checks.checkNotNull(value);
        return value;
    }

    public final int getMinHeight() {
        if (this.minHeight == null) {
            this.minHeight = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(60, keyMinHeight);
        }
        Integer value = this.minHeight;
        Checks.checkNotNull(value);
        return value;
    }

    public final int getMinWidth() {
        if (this.minWidth == null) {
            this.minWidth = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(40, keyMinWidth);
        }
        Integer value = this.minWidth;
        Checks.checkNotNull(value);
        return value;
    }

    public final int getRetryLimit() {
        if (this.retryLimit == null) {
            this.retryLimit = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(40, keyRetryLimit);
        }
        Integer value = this.retryLimit;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Cached int under keyBatchSize, passing 66, the same number as getLimit.
     */
    public final int getBatchSize() {
        if (this.batchSize == null) {
            this.batchSize = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(66, keyBatchSize);
        }
        Integer value = this.batchSize;
        Checks.checkNotNull(value);
        return value;
    }

    public final int getBackoffMs() {
        if (this.backoffMs == null) {
            this.backoffMs = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(36, keyBackoffMs);
        }
        Integer value = this.backoffMs;
        Checks.checkNotNull(value);
        return value;
    }

    public final int getMaxDuration() {
        if (this.maxDuration == null) {
            this.maxDuration = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getInt(60, keyMaxDuration);
        }
        Integer value = this.maxDuration;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Falls back to a built-in string when keyDefaultLabel is absent; getEffect and getBorderType
     * both return this value.
     */
    public final String getDefaultLabel() {
        if (this.defaultLabel == null) {
            this.defaultLabel = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getString(keyDefaultLabel, AppUtils.decodeString("", ""));
        }
        String value = this.defaultLabel;
        Checks.checkNotNull(value);
        return value;
    }

    public final String getLastHoleType() {
        if (this.lastHoleType == null) {
            // The fallback is keyDefaultType, itself a key constant, used here as the value
            // returned when keyLastHoleType is absent.
            this.lastHoleType = PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).getString(keyLastHoleType, keyDefaultType);
        }
        String tag = AppUtils.decodeString("", "");
        // The message is built on every call; only Log.d depends on the flag in
        // app.support.AppUtils, a different class from the app.util2 AppUtils that supplies the
        // keys.
        String message = "getLastHoleType: " + this.lastHoleType;
        if (app.support.AppUtils.debugEnabled) {
            Log.d(tag, message);
        }
        String value = this.lastHoleType;
        Checks.checkNotNull(value);
        return value;
    }

    /**
     * Picks a list of colour strings and parses each one into a colour int, keeping list order.
     * Example: ["#FF0000", "bad"] gives [0xFFFF0000, 0], because the failed slot keeps Java's
     * default 0.
     */
    public final int[] getColorValues() {

        List colors;
        // In the custom case the labels list is used; otherwise it is the selected built-in
        // entry's colorArray, which is null when no entry matches getSelectedName.
        boolean isCustom = Checks.areEqual(this.getSelectedName(), AppUtils.decodeString("", ""));
        if (isCustom) {
            colors = this.getLabels();
        } else {
            ColorType item = this.getSelectedEntry();
            colors = item != null ? item.colorArray : null;
        }

        int[] result;
        // A null or empty list gives a null array, not an empty one, so callers must handle null.
        if (colors != null && !colors.isEmpty()) {
            result = new int[colors.size()];
            int idx = 0;

            for (Object element : colors) {
                int next = idx + 1;
                // idx only grows from 0, so this guard fires only if the index has wrapped past
                // Integer.MAX_VALUE.
                if (idx < 0) {
                    Checks.throwIndexOverflow();
                }

                // The cast sits outside the try, so a non-String element throws to the caller
                // instead of being skipped.
                String item = (String) element;
                try {
                    // A string that Color.parseColor rejects is handed to e_2.t, and the loop
                    // moves on to the next element.
                    result[idx] = Color.parseColor(item);
                } catch (Exception e) {
                    e_2.t(AppUtils.decodeString("", ""), e);
                }

                idx = next;
            }
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Caches and writes the new name in every case; forceUpdate only decides whether selectedEntry
     * is refreshed. With false, the items are scanned and the last match is kept, and with no
     * match the previous entry stays. With true, selectedEntry is left as it was, and because
     * getSelectedEntry searches only when that field is null, it keeps returning the old entry
     * until setSelectedEntry(null).
     */
    public final void setSelectedName(String value, boolean forceUpdate) {

        this.selectedName = value;
        PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).putString2(keySelectedName, value);
        if (!forceUpdate) {
            Iterator iterator = this.getItems().iterator();

            while (iterator.hasNext()) {
                ColorType item = (ColorType) iterator.next();
                if (Checks.areEqual(item.colorName, this.selectedName)) {
                    this.selectedEntry = item;
                }
            }
        }

    }

    /**
     * Updates the cache and the AppServiceLocator store together, so isPremium on this instance
     * agrees with the stored value.
     */
    public final void setPremium(boolean value) {
        this.premium = value;
        AppServiceLocator.getPrefsStore(this.context).putBoolean2(keyPremium, value);
    }

    // Edge-lighting names that the preview view, the overlay, the splash report and the reset use
    // for the same stored values.
    public final boolean isEnabled() { return isDebugMode(); }

    public final boolean isOverlayEnabled() { return isPremium(); }

    public final String getStyle() { return getSelectedName(); }

    public final List getColor() { return getLabels(); }

    /**
     * getEffect and getBorderType both forward to getDefaultLabel, so they always return the same
     * string.
     */
    public final String getEffect() { return getDefaultLabel(); }

    public final int[] getColorArray() { return getColorValues(); }

    public final void setColorType(String value, boolean forceUpdate) { setSelectedName(value, forceUpdate); }

    public final String getBorderType() { return getDefaultLabel(); }

    public final int getBorderWidth() { return getWidth(); }

    /**
     * Each of these forwards to a differently named cached getter, and that pairing, not the name,
     * decides which key is read; for example, getNotchHeight reads keyRetryLimit through
     * getRetryLimit.
     */
    public final int getSpeed() { return getMinWidth(); }

    public final int getBorderTopRadius() { return getMinHeight(); }

    public final int getBorderBtmRadius() { return getMaxSize(); }

    public final int getNotchTopWidth() { return getBatchSize(); }

    public final int getNotchBtmWidth() { return getMaxDuration(); }

    public final int getNotchHeight() { return getRetryLimit(); }

    public final int getNotchTopRadius() { return getBackoffMs(); }

    public final int getNotchBtmRadius() { return getTextSize(); }

    public final int getWaterDropTopWidth() { return getLimit(); }

    public final int getWaterDropHeight() { return getPadding(); }

    public final int getWaterDropTopRadius() { return getOffset(); }

    public final int getWaterDropBtmRadius() { return getHeight(); }

    public final int getHoleCircleRadius() { return getSpacing(); }

    public final int getHoleCapsuleWidth() { return getOuterRadius(); }

    public final int getHoleCapsuleRadius() { return getInnerRadius(); }

    /**
     * The four hole coordinates map to alphaStart, scaleStart, alphaEnd and scaleEnd, so their
     * defaults are 0.5, 0.1, 0.5 and 0.1.
     */
    public final float getHoleCapsuleX() { return getAlphaStart(); }

    public final float getHoleCapsuleY() { return getScaleStart(); }

    public final float getHoleCircleX() { return getAlphaEnd(); }

    public final float getHoleCircleY() { return getScaleEnd(); }

    /**
     * Unlike the plain setters below, the four hole setters update the cache and also persist the
     * float under the same key the matching getter reads.
     */
    public final void setHoleCapsuleX(float value) {
        this.alphaStart = value;
        PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).putFloat2(keyAlphaStart, value);
    }

    public final void setHoleCapsuleY(float value) {
        this.scaleStart = value;
        PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).putFloat2(keyScaleStart, value);
    }

    public final void setHoleCircleX(float value) {
        this.alphaEnd = value;
        PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).putFloat2(keyAlphaEnd, value);
    }

    public final void setHoleCircleY(float value) {
        this.scaleEnd = value;
        PreferenceStore.defaultStore.getSharedPrefsStore(this.context, this.prefsName).putFloat2(keyScaleEnd, value);
    }

    // Whether the in-app border is shown now; kept in memory only.
    public final Boolean getMarqueeShown() { return this.pendingFlagJ; }

    public final void setMarqueeShown(Boolean value) { this.pendingFlagJ = value; }

    public final Context getContext() { return this.context; }

    public final String getPrefsName() { return this.prefsName; }

    // The reset drops each cached value, so the next read takes the default again.
    public final void setSelectedName(String value) { this.selectedName = value; }

    /**
     * Setting null makes getItems rebuild the table from the current skin on its next call;
     * selectedEntry may still point to an entry of the old table.
     */
    public final void setItems(ArrayList value) { this.items = value; }

    /**
     * Setting null makes the next getSelectedEntry search the items again by the current selected
     * name.
     */
    public final void setSelectedEntry(ColorType value) { this.selectedEntry = value; }

    /**
     * These setters only touch the cache and write nothing to a store: a non-null value is served
     * by this instance while the stored value stays unchanged, and null forces a reread.
     */
    public final void setWidth(Integer value) { this.width = value; }

    public final void setMinWidth(Integer value) { this.minWidth = value; }

    public final void setMinHeight(Integer value) { this.minHeight = value; }

    public final void setMaxSize(Integer value) { this.maxSize = value; }

    public final void setActive(Boolean value) { this.active = value; }

    public final void setDefaultLabel(String value) { this.defaultLabel = value; }

    /**
     * Cache only; nothing in this class writes keyLastHoleType, so a new instance reads the stored
     * value or the keyDefaultType fallback.
     */
    public final void setLastHoleType(String value) { this.lastHoleType = value; }

    public final void setBatchSize(Integer value) { this.batchSize = value; }

    public final void setMaxDuration(Integer value) { this.maxDuration = value; }

    public final void setRetryLimit(Integer value) { this.retryLimit = value; }

    public final void setBackoffMs(Integer value) { this.backoffMs = value; }

    public final void setTextSize(Integer value) { this.textSize = value; }

    public final void setLimit(Integer value) { this.limit = value; }

    public final void setPadding(Integer value) { this.padding = value; }

    public final void setOffset(Integer value) { this.offset = value; }

    public final void setHeight(Integer value) { this.height = value; }

    public final void setInnerRadius(Integer value) { this.innerRadius = value; }

    public final void setOuterRadius(Integer value) { this.outerRadius = value; }

    /**
     * Cache only, unlike setHoleCapsuleX, which sets this same field and also persists it under
     * keyAlphaStart.
     */
    public final void setAlphaStart(Float value) { this.alphaStart = value; }

    public final void setScaleStart(Float value) { this.scaleStart = value; }

    public final void setSpacing(Integer value) { this.spacing = value; }

    public final void setAlphaEnd(Float value) { this.alphaEnd = value; }

    public final void setScaleEnd(Float value) { this.scaleEnd = value; }
}
