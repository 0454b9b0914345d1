/*
 * Builds maps from Pair arrays or lists. `mapOf`, `linkedMapOf` and `toMapFromList` preserve
 * insertion order, while `hashMapOf` does not. Maps are presized via `Checks.mapCapacity` and
 * filled with `put`, so when keys repeat, the later pair's value wins.
 */
package app.collections;

import app.files.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class MapsKt extends Checks {
    public static HashMap hashMapOf(Pair... pairArr) {
        HashMap hashMap = new HashMap(Checks.mapCapacity(pairArr.length));
        putPairs(hashMap, pairArr);
        return hashMap;
    }

    public static Map mapOf(Pair... pairArr) {
        if (pairArr.length > 0) {
            LinkedHashMap linkedHashMap = new LinkedHashMap(Checks.mapCapacity(pairArr.length));
            putPairs(linkedHashMap, pairArr);
            return linkedHashMap;
        }
        // An empty input returns the shared `EmptyMap.INSTANCE` rather than a fresh map.
        return EmptyMap.INSTANCE;
    }

    public static LinkedHashMap linkedMapOf(Pair... pairArr) {
        LinkedHashMap linkedHashMap = new LinkedHashMap(Checks.mapCapacity(pairArr.length));
        putPairs(linkedHashMap, pairArr);
        return linkedHashMap;
    }

    /**
     * Takes a HashMap so that both HashMap and LinkedHashMap builders can share it.
     */
    public static final void putPairs(HashMap hashMap, Pair[] pairArr) {
        for (Pair pair : pairArr) {
            hashMap.put(pair.first, pair.second);
        }
    }

    public static Map toMapFromList(ArrayList arrayList) {
        int i = arrayList.size();
        if (i == 0) {
            return EmptyMap.INSTANCE;
        }
        if (i == 1) {
            // A single pair goes through `Checks.singletonMap`, while two or more produce an
            // ordered LinkedHashMap.
            return Checks.singletonMap((Pair) arrayList.get(0));
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(Checks.mapCapacity(arrayList.size()));
        putAllPairs(arrayList, linkedHashMap);
        return linkedHashMap;
    }

    public static final void putAllPairs(ArrayList arrayList, LinkedHashMap linkedHashMap) {
        // Each element must be a Pair, or the cast inside the loop throws ClassCastException.
        for (Pair pair : (ArrayList<Pair>) arrayList) {
            linkedHashMap.put(pair.first, pair.second);
        }
    }
}
