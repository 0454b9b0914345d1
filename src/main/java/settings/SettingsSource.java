package settings;

/**
 * Where the crash reporter reads its settings from while it handles a crash.
 */
public interface SettingsSource {
}
