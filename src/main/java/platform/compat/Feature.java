/*
 * Base for named WebView features. isEnabled checks the flag against the feature names the
 * provider reports, and every constructed instance joins a static registry.
 */
package platform.compat;

import android.os.Build;

import java.util.HashSet;

public abstract class Feature implements FeatureSpec {
    public static final HashSet registry = new HashSet();
    public final String flag;
    public final String name;

    public Feature(String str, String str2) {
        this.name = str;
        this.flag = str2;
        registry.add(this);
    }

    public abstract boolean isSupported();

    public boolean isEnabled() {
        HashSet hashSet = FeatureList.supported;
        String str = this.flag;
        if (!hashSet.contains(str)) {
            String str2 = Build.TYPE;
            // On eng and userdebug builds a name with ":dev" appended also counts, e.g. X:dev
            // enables flag X on those builds but not on user builds.
            if (!"eng".equals(str2) && !"userdebug".equals(str2)) {
                return false;
            }
            if (!hashSet.contains(str + ":dev")) {
                return false;
            }
        }
        return true;
    }
}
