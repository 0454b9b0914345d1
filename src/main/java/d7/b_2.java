package d7;

import app.config.VersionReader;

/**
 * Version extractor whose field a selects what is read: 13 target SDK, 14 min SDK, 15 device type,
 * any other value the installer package.
 */
public final class b_2 implements VersionReader {
    public final int a;

    public b_2(int a) {
        this.a = a;
    }
}
