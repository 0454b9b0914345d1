package app.util2;

/**
 * The device ROM found by RomUtils: its brand and the version read from the brand's property.
 */
public final class RomInfoHolder {
    public final int kind;
    public String brand;
    public String version;

    public RomInfoHolder(int kind) {
        this.kind = kind;
    }
}
