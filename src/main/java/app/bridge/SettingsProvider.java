/*
 * Contract that the bridge target fulfils for RemoteCallHandler: ad readiness, ad loading, config
 * lookup and event logging, plus a constant pointing to the AppSettings singleton.
 */
package app.bridge;

public interface SettingsProvider {
    AppSettings settings = AppSettings.INSTANCE;

    boolean isAdReady(String adKey);

    void loadAd(String adKey);

    String getConfig(String request);

    void logEvent(String eventJson);
}
