package messagecodec;

/**
 * The codec instance one bridge API's channels share.
 */
public final class ResultHolder extends ResultChannel {
}
