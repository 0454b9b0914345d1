package app.bridge;

public interface SettingsProvider {
    AppSettings settings = AppSettings.INSTANCE;
}
