package androidx.emoji2.text;

/**
 * Remote config settings as they are built: fetch timeout (a) and minimum fetch interval (b), both
 * in seconds.
 */
public final class w_2 {
    public long a = 60L;
    public long b = 43200L;
}
