// Stand-in for Firebase Remote Config (not served here; this tree names its value configvalue.ConfigValue): one config value and where it came from.
package configvalue;

public final class ConfigValue {
    /* Sources: 0 static (no value), 1 default, 2 remote. */
    public static final int SOURCE_STATIC = 0;
    public static final int SOURCE_REMOTE = 2;

    public final String value;
    public final int source;

    public ConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }
}
