// Stand-in for Google Mobile Ads (not served here): global request settings, kept and never sent.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class RequestConfiguration {
    /* Child-directed tag, -1 when unspecified. */
    public final int a;
    /* Under-age-of-consent tag, -1 when unspecified. */
    public final int b;
    /* Test device ids. */
    public final List<String> c;
    /* Maximum ad content rating, null when unspecified. */
    public final String d;

    public RequestConfiguration(int a, int b, List<String> c, String d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public static final class Builder {
        public int a = -1;
        public int b = -1;
        public final List<String> c = new ArrayList<>();
        public String d = null;
    }
}
