package callback;

/**
 * Told the chosen player's track title and artist, as its media session or remote controller
 * reports them. A null value leaves the shown one as it is.
 */
public interface MusicCallback {
    void onMusicMetadata(String title, String artist);
}
