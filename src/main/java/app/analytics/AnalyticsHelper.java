package app.analytics;

/**
 * The app's own record of this install for analytics: when it was installed (-1 while unknown)
 * and how many launches were counted.
 */
public final class AnalyticsHelper {
    private static AnalyticsHelper instance;

    private final Config config = new Config();

    public static synchronized AnalyticsHelper getInstance() {
        if (instance == null) {
            instance = new AnalyticsHelper();
        }
        return instance;
    }

    public Config getConfig() {
        return config;
    }

    public static final class Config {
        public long installTime = -1L;
        public int launchCount;
    }
}
