package hd;

/**
 * Connection settings: a tells whether the connection uses TLS, b whether TLS extensions are
 * supported, c the cipher suite names and d the TLS version names.
 */
public final class n_2 {
    public final boolean a;
    public final boolean b;
    public final String[] c;
    public final String[] d;

    public n_2(boolean a, boolean b, String[] c, String[] d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
