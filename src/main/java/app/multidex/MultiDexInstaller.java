package app.multidex;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.HashSet;

/**
 * Secondary dex installation state. A VM whose version is 2.1 or later loads every dex file of
 * the apk itself, so the installation is skipped there.
 */
public final class MultiDexInstaller {
    public static final HashSet installedApk = new HashSet();
    public static final boolean vmMultidexCapable = isVmMultidexCapable(System.getProperty("java.vm.version"));

    public static boolean isVmMultidexCapable(String versionString) {
        if (versionString != null) {
            String[] parts = versionString.split("\\.");
            if (parts.length >= 2) {
                try {
                    int major = Integer.parseInt(parts[0].replaceAll("\\D.*", ""));
                    int minor = Integer.parseInt(parts[1].replaceAll("\\D.*", ""));
                    return major > 2 || (major == 2 && minor >= 1);
                } catch (NumberFormatException e) {
                    // Not a dotted version number
                }
            }
        }
        return false;
    }

    /**
     * Records the apk once. This build ships a single dex, so there are no secondary dex files
     * to extract from it.
     */
    public static void doInstallation(Context context, File sourceApk, File dataDir) {
        synchronized (installedApk) {
            if (installedApk.contains(sourceApk)) {
                return;
            }
            installedApk.add(sourceApk);
            Log.i("MultiDex", "No secondary dex files in " + sourceApk + " (data dir " + dataDir + ")");
        }
    }
}
