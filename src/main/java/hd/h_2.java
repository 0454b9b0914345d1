package hd;

/**
 * A TLS version; a is its Java name, such as "TLSv1.3".
 */
public final class h_2 {
    public final String a;

    public h_2(String a) {
        this.a = a;
    }
}
