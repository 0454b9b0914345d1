package app.playerdialog;

/**
 * Told which player app the user picked in MusicSelectDialog.
 */
public interface ListItemCallback {
    void onAppSelected(AppInfo appInfo);
}
