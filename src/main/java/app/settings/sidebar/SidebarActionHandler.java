/*
 * Reacts to the user picking a music player app in the settings sidebar and to confirming the
 * permission dialog. When the picked package differs from the stored one, the pick is logged and
 * saved to preferences, and its icon is written to a PNG file before the fragment reloads the
 * icon. If notification-listener access is missing, a permission bottom sheet is shown. Its
 * confirm callback is a new instance of this class, which leads to onConfirm.
 */
package app.settings.sidebar;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.navigation.ContextUtil;
import app.playerdialog.AppInfo;
import app.playerdialog.DialogOptions;
import app.playerdialog.ListItemCallback;
import app.playerdialog.AllowPermissionDialog;
import app.support.AppUtils;
import app.ui.support.AppServiceLocator;
import app.dialog2.BaseBottomSheetDialog;
import app.util.LocaleFocusHelper;

import com.bumptech.glide.d_2;

import equalizer.bassbooster.volumebooster.soundeffect.setting.SettingsFragment;

import java.io.File;
import java.io.FileOutputStream;

import tracking.EventTracker;

public final class SidebarActionHandler implements ListItemCallback, DialogOptions {
    public final SettingsFragment fragment;
    public final FragmentActivity activity;

    /**
     * Both constructors fill the same two fields and differ only in parameter order; the dialog
     * path in onAppSelected uses the fragment-first form.
     */
    public SidebarActionHandler(FragmentActivity settingsActivity, SettingsFragment fragment) {
        this.activity = settingsActivity;
        this.fragment = fragment;
    }

    public SidebarActionHandler(SettingsFragment fragment, FragmentActivity settingsActivity) {
        this.fragment = fragment;
        this.activity = settingsActivity;
    }

    @Override
    public final void onConfirm() {
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        SettingsFragment settingsFragment = this.fragment;
        Checks.checkNotNullParameter(settingsFragment, "this$0");
        FragmentActivity act = this.activity;

        Checks.checkNotNullParameter(act, "$act");
        // The request result is assigned to the fragment's needsRefresh in the same expression, so
        // a false result also clears an earlier true.
        if (settingsFragment.needsRefresh = ContextUtil.requestState(true, act)) {
            LocaleFocusHelper.initialized = true;
            int handlerMessageWhat = settingsFragment.handlerMessageWhat;
            // Posts the fragment's own message code after a 200 ms delay; what happens on receipt
            // is decided by the fragment's handler.
            settingsFragment.handler.sendEmptyMessageDelayed(handlerMessageWhat, 200L);
        }
    }

    @Override
    public final void onAppSelected(AppInfo appInfo) {
        int defaultValue = SettingsFragment.DEFAULT_VALUE;
        FragmentActivity act = this.activity;

        Checks.checkNotNullParameter(act, "$act");
        Checks.checkNotNullParameter(this.fragment, "this$0");
        Checks.checkNotNullParameter(appInfo, "musicAppData");
        AppServiceLocator locator = PlayerPreferences.preferenceManager;
        // Compares against the package saved as the ads preferences' user id. Picking the app
        // already stored skips logging, saving and the icon rewrite, but still reaches the
        // permission check below.
        boolean areEqual = Checks.areEqual(appInfo.packageName, locator.getAdsPrefs(act).getUserId());
        if (!areEqual) {
            Application application = AppUtils.application;
            if (application != null) {
                if (TextUtils.isEmpty("action")) {
                    AppUtils.logAnalyticsEvent(application, "Sidebar", null, true);
                } else {
                    EventTracker.logEvent("action", "Player", application, "Sidebar", true);
                }
            }

            String packageName = appInfo.packageName;
            // A null package is saved as an empty string, so this method never stores null.
            locator.getAdsPrefs(act).setUserId(packageName == null ? "" : packageName);

            try {
                // Opening the stream creates or truncates the icon file before the icon is
                // checked, so the old image is gone even when no new one is written.
                FileOutputStream out = new FileOutputStream(ContextUtil.getIconFilePath(act));
                Drawable icon = appInfo.icon;

                if (icon != null) {
                    // Converts the drawable to a bitmap; a null result is handled like a missing
                    // icon.
                    Bitmap bitmap = d_2.n(icon);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } else {
                        // Without an image, the emptied file is only marked for deletion when the
                        // VM exits, not removed now.
                        new File(ContextUtil.getIconFilePath(act)).deleteOnExit();
                    }
                    out.close();
                } else {
                    new File(ContextUtil.getIconFilePath(act)).deleteOnExit();
                    out.close();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs whether the write succeeded or threw, so the fragment reloads its icon
                // after each newly stored app.
                this.fragment.loadMusicPlayerIcon();
            }
        }

        if (!ContextUtil.isNotificationListenerEnabled(act)) {
            SettingsFragment settingsFragment2 = this.fragment;
            int defaultIndex = AllowPermissionDialog.DEFAULT_CODE;
            // The bottom sheet's confirm action is a fresh handler for the same fragment and
            // activity, and DialogDismissHandler type 1 receives its dismissal.
            BaseBottomSheetDialog createBottomSheetDialog = AppServiceLocator.showActivityDialog(act, new SidebarActionHandler(settingsFragment2, act), new DialogDismissHandler(1));
            createBottomSheetDialog.show();
            // The fragment keeps a reference to the dialog that is now showing.
            settingsFragment2.dialog = createBottomSheetDialog;
        }
    }
}
