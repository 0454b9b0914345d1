// Stand-in for Firebase common (not served here): the helper that turns a name into a library-version value.
package com.google.firebase;

public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {
    }

    /* The value for the installer package name; the name is used as it is. */
    public static String a(String name) {
        return name;
    }
}
