/*
 * Cancelable bottom sheet that lists player apps through AppPickerAdapter. setupViews logs a
 * list-view event under "Permission_Player", makes the sheet cancelable including on an outside
 * touch, and forwards any cancel to the dismiss handler. setupListeners themes the window and
 * background, then builds the adapter from the given list, this dialog and the callbacks.
 */
package app.playerdialog;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import java.util.List;

import app.dialog2.BaseBottomSheetDialog;
import app.navigation.DialogDismissListener;
import app.settings.sidebar.DialogDismissHandler;
import app.support.AppUtils;
import app.theme.ThemeUtils;

import tracking.EventTracker;

public final class MusicSelectDialog extends BaseBottomSheetDialog {

    public final Activity activity;
    /**
     * Passed unchanged to AppPickerAdapter, which casts each element to ResolveInfo.
     */
    public final List musicList;
    public final ListItemCallback listener;
    public final DialogDismissListener dismissListener;
    public static final int DEFAULT_CODE = 0;

    public MusicSelectDialog(FragmentActivity activity,
                             List list, ListItemCallback listItemCallback,
                             DialogDismissHandler dismissListener) {
        super(activity);
        this.activity = activity;
        this.musicList = list;
        this.listener = listItemCallback;
        this.dismissListener = dismissListener;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.dialog_music_select;
    }

    @Override
    public final void setupViews() {
        Application application = AppUtils.application;
        if (application != null) {
            if (TextUtils.isEmpty("action")) {
                AppUtils.logAnalyticsEvent(application, "Permission_Player", null, true);
            } else {
                EventTracker.logEvent("action", "Player_List", application, "Permission_Player", true);
            }
        }
        applyCancelable(true);
        applyCanceledOnTouchOutside(true);
        // With the two settings above, an outside touch cancels the sheet, and this listener
        // passes that cancel on to the dismiss handler.
        setOnCancelListener(new CancelDismissListener(this));
    }

    @Override
    public final void setupListeners() {
        Window window = getWindow();
        Activity activity = this.activity;
        if (window != null) {
            ThemeUtils.applyWindowTheme(activity, window);
        }
        View v_bg = findViewById(R.id.v_bg);
        if (v_bg != null) {
            ThemeUtils.applyDialogBackground(activity, v_bg);
        }
        RecyclerView rv_music_list = findViewById(R.id.rv_music_list);
        // The adapter keeps this dialog and the dismiss listener in its fields, where the row
        // click action it creates can reach them.
        AppPickerAdapter appPickerAdapter = new AppPickerAdapter(this.activity, musicList, listener,
                this, dismissListener);
        if (rv_music_list != null) {
            rv_music_list.setAdapter(appPickerAdapter);
        }
        if (rv_music_list != null) {
            // Both the adapter and the layout manager are set only when the list view exists;
            // without a layout manager the RecyclerView lays out no rows.
            rv_music_list.setLayoutManager(new LinearLayoutManager(activity));
        }
    }

}
