/*
 * Keeps the equalizer presets and the user's choice among them. Preference keys carry the mode
 * from getEqType, so five-band and ten-band setups keep separate data. initData must run before
 * any list or lookup method, because it fills equalizerModelList from stored JSON, from a bundled
 * raw resource, or from a one-entry fallback. The selection and custom-mode setters write to both
 * a cached preferences object and the persistent store. getEqValues then returns either the stored
 * custom bands or the selected preset's bands, and saveData writes the list back as JSON under the
 * same mode-suffixed key.
 */
package app.equalizer.ui

import app.ui.support.AppServiceLocator
import android.content.Context
import android.os.Build
import android.text.TextUtils
import hashing.HashHelper
import equalizer.bassbooster.volumebooster.soundeffect.R
import app.config.PlayerPreferences
import app.config.EqMode
import app.equalizer.model.EqualizerModel
import app.util2.AppUtils
import app.permission.PreferenceStore
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class EqDataManager {

    /**
     * Holds a preset id, not a list position: findModelById matches it against EqualizerModel.id,
     * and callers pass item ids into setSelectedIndex.
     */
    @JvmField
    var selectedIndex = 0
    /**
     * When true, getEqValues tries the user's stored custom bands before falling back to the
     * selected preset's bands.
     */
    @JvmField
    var customEnabled = false
    /**
     * Assigned only by initData; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var equalizerModelList: ArrayList<EqualizerModel>
    @JvmField
    var presetValues: Array<Int>? = null
    @JvmField
    var customCoverIcons: Array<Int>? = null

    fun isCustomEnabled(): Boolean {
        return customEnabled
    }


    /**
     * Updates the field, the cached flag on the preferences object and the persisted boolean under
     * a key suffixed with the current mode, so each mode keeps its own custom setting.
     */
    fun setCustomEnabled(
        context: Context,
        enabled: Boolean
    ) {
        customEnabled = enabled
        val eqType = getEqType(context)
        val preferences = PlayerPreferences.preferenceManager.getAdsPrefs(context)
        val custom = customEnabled
        preferences.customEqualizer = custom
        AppServiceLocator.getPrefsStore(preferences.context).putBoolean2("pb_eq_custom$eqType", custom)
    }

    public fun getSelectedIndex(): Int {
        return selectedIndex
    }

    /**
     * Besides saving the id for the current mode, this also marks the equalizer bands as enabled,
     * so picking any preset switches the band setting on.
     */
    fun setSelectedIndex(
        context: Context,
        newIndex: Int
    ) {
        selectedIndex = newIndex
        val eqType = getEqType(context)
        val preferences = PlayerPreferences.preferenceManager.getAdsPrefs(context)
        val select = selectedIndex
        preferences.equalizerPreset = select
        AppServiceLocator.getPrefsStore(preferences.context).putInt2(select, "pi_eq_select$eqType")
        val appPreferences = PlayerPreferences.preferenceManager.getAdsPrefs(context)
        appPreferences.equalizerBandsEnabled = true
        AppServiceLocator.getPrefsStore(appPreferences.context)
            .putBoolean2(PlayerPreferences.equalizerBandsKey, true)
    }

    public fun getModelList(): ArrayList<EqualizerModel> {
        return equalizerModelList
    }

    // Custom presets only, in reverse order.
    fun getCustomModelList(): List<EqualizerModel> {
        return equalizerModelList.filter { it.custom }.asReversed()
    }

    /**
     * Linear search by id; after a match, the iterator's previousIndex is that match's position.
     * An unknown id such as -1 returns the first model instead of failing. This relies on the list
     * never being empty, which initData guarantees by keeping at least its fallback entry.
     */
    fun findModelById(id: Int): EqualizerModel {
        val first = equalizerModelList.listIterator()
        var index = -1
        for (model in first) {
            if (model.id == id) {
                index = first.previousIndex()
                break
            }
        }
        return if (index != -1) equalizerModelList[index] else equalizerModelList[0]
    }

    fun getEqValues(context: Context): ArrayList<Int> {
        var values: ArrayList<Int>?
        if (customEnabled) {
            val eqType = getEqType(context)
            val preferences = PlayerPreferences.preferenceManager.getAdsPrefs(context)
            // The custom JSON is read from the store only while the cached field is null; later
            // calls reuse the cached string.
            if (preferences.presetName == null) {
                preferences.presetName = AppServiceLocator.getPrefsStore(preferences.context)
                    .getString("ps_eq_custom_data$eqType", "")
            }
            val customData = preferences.presetName!!
            values = ArrayList()
            var addValue = 0
            // A parse error is logged and keeps any values already added, and the count check
            // below then decides whether they are used.
            try {
                val jsonArray = JSONArray(customData)
                for (index in 0 until jsonArray.length()) {
                    values.add(jsonArray.get(index) as Int)
                }
            } catch (e: Exception) {
                com.bumptech.glide.e_2.t("equalizerCustomDataError", e)
            }
            // Stored custom bands are used only when their count fits the current engine.
            if (eqType == EqMode.TEN_BAND.ordinal && values.size == 10) {
                addValue = 1
            } else if (eqType != EqMode.TEN_BAND.ordinal && values.size == 5) {
                addValue = 1
            }
            // Example: in ten-band mode, a stored array of 5 values leaves addValue at 0, so the
            // selected preset's bands are returned instead.
            if (addValue == 0) {
                values = null
            }
            if (values == null) {
                // A new list is built from the preset's bands, so callers can change the result
                // without touching the preset itself.
                values = ArrayList(findModelById(selectedIndex).bands)
            }

        } else {
            values = ArrayList(findModelById(selectedIndex).bands)
        }
        return values
    }


    /**
     * Reads the saved selection and custom flag for the current mode, then rebuilds the preset
     * list; call this before any method that reads equalizerModelList.
     */
    fun initData(context: Context) {
        val eqType = getEqType(context)
        HashHelper.logValue("initData: eqType:", eqType)
        selectedIndex = PlayerPreferences.preferenceManager.getAdsPrefs(context).getEqualizerPreset(eqType)
        customEnabled = PlayerPreferences.preferenceManager.getAdsPrefs(context).isCustomEqualizer(eqType)
        val preferences = PlayerPreferences.preferenceManager.getAdsPrefs(context)
        // Like getEqValues, this loads the stored list only while the cached field is null.
        if (preferences.displayName == null) {
            preferences.displayName = AppServiceLocator.getPrefsStore(preferences.context)
                .getString("ps_eq_data$eqType", "")
        }
        val presetJsonData = preferences.displayName!!

        val isDp = eqType == EqMode.TEN_BAND.ordinal
        // An empty stored string means nothing has been saved for this mode yet, so the bundled
        // default data for the mode is read instead.
        var prePresetJsonData: String = if (isDp) {
            if (presetJsonData.isEmpty()) readRawText(context, R.raw.dp_data) else presetJsonData
        } else {
            if (presetJsonData.isEmpty()) readRawText(context, R.raw.eq_data) else presetJsonData
        }

        // Fallback kept when parsing throws or yields no valid entry; the ten-band version has an
        // empty band list.
        var modelList = if (isDp) {
            arrayListOf(EqualizerModel("Bass", arrayListOf<Int>(), 0, false))
        } else {
            arrayListOf(EqualizerModel("Bass", arrayListOf(6, 4, 1, 0, 0), 0, false))
        }

        try {

            val jsonArray = JSONArray(prePresetJsonData)
            // Invalid entries are skipped, and the parsed list replaces the fallback only if at
            // least one entry survives.
            if (jsonArray.length() > 0) {
                val arrayList = ArrayList<EqualizerModel>()
                // saveData builds the same four keys the same way, so a saved list is read back
                // here through parseModel.
                val idKey = AppUtils.decodeString("", "")
                val nameKey = AppUtils.decodeString("", "")
                val customKey = AppUtils.decodeString("", "")
                val eqsKey = AppUtils.decodeString("", "")
                for (i in 0 until jsonArray.length()) {
                    val modelItem =
                        parseModel(jsonArray.getJSONObject(i), idKey, nameKey, customKey, eqsKey)
                    if (modelItem != null) {
                        arrayList.add(modelItem)
                    }
                }
                if (arrayList.isNotEmpty()) {
                    modelList = arrayList
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()

        }

        equalizerModelList = modelList
        app.support.AppUtils.logError("initData: isDp:$isDp select:$selectedIndex  custom:$customEnabled")
    }

    /**
     * Serializes every model, with its id, name, custom flag and band values, into a JSON array.
     * The array is stored under the mode-suffixed key, and the cached copy that initData reads is
     * refreshed too.
     */
    fun saveData(context: Context) {
        var presetData: String? = null
        try {
            val jsonArray = JSONArray()
            val idKey = AppUtils.decodeString("", "")
            val nameKey = AppUtils.decodeString("", "")
            val customKey = AppUtils.decodeString("", "")
            val eqsKey = AppUtils.decodeString("", "")
            for (item in equalizerModelList) {
                val jsonObject = JSONObject()
                jsonObject.put(idKey, item.id)
                jsonObject.put(nameKey, item.name)
                jsonObject.put(customKey, item.custom)
                val eqsArray = JSONArray()
                for (j in item.bands) {
                    eqsArray.put(j)
                }
                jsonObject.put(eqsKey, eqsArray)
                jsonArray.put(jsonObject)
            }
            presetData = jsonArray.toString()

        } catch (e: Exception) {
            com.bumptech.glide.e_2.t("saveData", e)
        }
        // If serialization failed, nothing is written, so the previously saved list stays in
        // place.
        if (presetData.isNullOrEmpty()) return
        val eqType = getEqType(context)
        HashHelper.logValue("saveData: eqType:", eqType)
        val preferences = PlayerPreferences.preferenceManager.getAdsPrefs(context)
        preferences.displayName = presetData
        AppServiceLocator.getPrefsStore(preferences.context).putString2("ps_eq_data$eqType", presetData)
    }

    companion object {

        @JvmField
        val prefs = AppServiceLocator()

        @Volatile
        @JvmField
        var instance: EqDataManager? = null

        /**
         * Icons for the built-in presets. This array, noPresetValues and noCustomValues each hold
         * 20 entries in the same preset order, so one index picks the matching icon, cover image
         * and name.
         */
        @JvmField
        val drawableIds: Array<Int> = arrayOf(
            R.drawable.vector_eq_bass,
            R.drawable.vector_eq_electronic,
            R.drawable.vector_eq_vocal_boost,
            R.drawable.vector_eq_rock,
            R.drawable.vector_eq_r_b,
            R.drawable.vector_eq_normal,
            R.drawable.vector_eq_hip_hop,
            R.drawable.vector_eq_classical,
            R.drawable.vector_eq_deep,
            R.drawable.vector_eq_heavy_metal,
            R.drawable.vector_eq_dance,
            R.drawable.vector_eq_pop,
            R.drawable.vector_eq_plate,
            R.drawable.vector_eq_piano,
            R.drawable.vector_eq_jazz,
            R.drawable.vector_eq_folk,
            R.drawable.vector_eq_large_room,
            R.drawable.vector_eq_small_room,
            R.drawable.vector_eq_large_hall,
            R.drawable.vector_eq_medium_hall
        )

        /**
         * Holds the cover images, indexed the same way as drawableIds.
         */
        @JvmField
        val noPresetValues: Array<Int> = arrayOf(
            R.drawable.img_eq_cover_bass,
            R.drawable.img_eq_cover_electronic,
            R.drawable.img_eq_cover_vocal_boost,
            R.drawable.img_eq_cover_rock,
            R.drawable.img_eq_cover_r_b,
            R.drawable.img_eq_cover_normal,
            R.drawable.img_eq_cover_hip_hop,
            R.drawable.img_eq_cover_classical,
            R.drawable.img_eq_cover_deep,
            R.drawable.img_eq_cover_heavy_metal,
            R.drawable.img_eq_cover_dance,
            R.drawable.img_eq_cover_pop,
            R.drawable.img_eq_cover_plate,
            R.drawable.img_eq_cover_piano,
            R.drawable.img_eq_cover_jazz,
            R.drawable.img_eq_cover_folk,
            R.drawable.img_eq_cover_large_room,
            R.drawable.img_eq_cover_small_room,
            R.drawable.img_eq_cover_large_hall,
            R.drawable.img_eq_cover_medium_hall
        )

        /**
         * Holds the preset name string resources, indexed the same way as drawableIds.
         */
        @JvmField
        val noCustomValues: Array<Int> = arrayOf(
            R.string.eq_preset_bass,
            R.string.eq_preset_electronic,
            R.string.eq_preset_vocal_boost,
            R.string.eq_preset_rock,
            R.string.eq_preset_r_b,
            R.string.eq_preset_normal,
            R.string.eq_preset_hip_hop,
            R.string.eq_preset_classical,
            R.string.eq_preset_deep,
            R.string.eq_preset_heavy_metal,
            R.string.eq_preset_dance,
            R.string.eq_preset_pop,
            R.string.eq_preset_plate,
            R.string.eq_preset_piano,
            R.string.eq_preset_jazz,
            R.string.eq_preset_folk,
            R.string.eq_preset_large_room,
            R.string.eq_preset_small_room,
            R.string.eq_preset_large_hall,
            R.string.eq_preset_medium_hall
        )

        @JvmStatic
        fun isEqEnabled(context: Context): Boolean {
            return PlayerPreferences.preferenceManager.getAdsPrefs(context).isEnabled()
        }

        /**
         * On Android 9 (API 28) and below this always returns the five-band ordinal; newer
         * versions use the stored mode.
         */
        @JvmStatic
        fun getEqType(context: Context): Int {
            return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) EqMode.FIVE_BAND.ordinal else PlayerPreferences.preferenceManager.getAdsPrefs(
                context
            ).getAudioFocusMode()
        }

        /**
         * Returns the raw resource as one string with its line breaks removed, or an empty string
         * if it cannot be opened or read. initData's JSONArray throws on an empty string, so its
         * fallback list is kept.
         */
        private fun readRawText(context: Context, index: Int): String {
            var inputStreamReader: InputStreamReader

            try {
                inputStreamReader =
                    InputStreamReader(context.resources.openRawResource(index))
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                return ""
            }
            try {
                inputStreamReader.use { streamReader ->
                    BufferedReader(
                        streamReader
                    ).use { reader ->
                        val builder = StringBuilder()
                        // Reading stops at the first empty line.
                        while (true) {
                            val line = reader.readLine()
                            // readLine returns null at the end of the stream, and
                            // TextUtils.isEmpty treats null as empty, so the loop also ends there.
                            if (TextUtils.isEmpty(line)) {
                                break
                            }
                            builder.append(line)
                        }
                        return builder.toString()
                    }
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            return ""
        }

        /**
         * Builds one model and returns null when the object or its band array is missing. A
         * missing name, id or flag takes the org.json defaults: empty string, 0 and false.
         */
        private fun parseModel(
            jsonObject: JSONObject?,
            idKey: String,
            nameKey: String,
            customKey: String,
            eqsKey: String
        ): EqualizerModel? {
            if (jsonObject == null) {
                return null
            }
            try {
                val jsonArray: JSONArray = jsonObject.optJSONArray(eqsKey) ?: return null
                val basses: ArrayList<Int> = ArrayList()
                for (i: Int in 0 until jsonArray.length()) {
                    basses.add(jsonArray.get(i) as Int)
                }
                return EqualizerModel(
                    jsonObject.optString(nameKey),
                    basses,
                    jsonObject.optInt(idKey),
                    jsonObject.optBoolean(customKey)
                )
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
            return null
        }


    }

}
