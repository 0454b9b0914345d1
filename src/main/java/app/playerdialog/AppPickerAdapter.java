/*
 * RecyclerView adapter that lists resolved apps and marks the one whose package name matches the
 * stored preference. The constructor converts each ResolveInfo into an AppInfo once, loading label
 * and icon up front, and records the matching row in selectedIndex. onBindViewHolder draws rows
 * from those items and binds each click to an action that receives the holder, this adapter and
 * the item. The dialog and dismiss listener are not used within this class; they are public fields
 * of the adapter that each click action receives.
 */
package app.playerdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import equalizer.bassbooster.volumebooster.soundeffect.R;

import app.collections.Checks;
import app.config.PlayerPreferences;
import app.navigation.DialogDismissListener;

import java.util.ArrayList;
import java.util.List;

import v4.ViewClickBinder;

public final class AppPickerAdapter extends RecyclerView.Adapter {

    public final Activity activity;
    public final ArrayList items;
    public final ListItemCallback listener;
    public final Dialog dialog;
    public final DialogDismissListener dismissListener;
    public final int highlightBackground;
    /**
     * Row of the stored app, or -1 when no item matches.
     */
    public int selectedIndex;

    public AppPickerAdapter(Activity activity,
                            List list, ListItemCallback listItemCallback,
                            Dialog dialog,
                            DialogDismissListener dismissListener) {
        super();
        this.activity = activity;
        this.listener = listItemCallback;
        this.dialog = dialog;
        this.dismissListener = dismissListener;

        // If the attribute is undefined or resolving throws, the fixed drawable is used.
        int id = app.util3.AppUtils.resolveResourceIdAttr(activity, R.attr.dialog_bg_item_sel, R.drawable.shape_bg_646d8b_r10);
        this.highlightBackground = id;

        items = new ArrayList(list.size());
        selectedIndex = -1;
        items.clear();
        int index = 0;
        PackageManager packageManager = activity.getPackageManager();
        for (Object o : list) {
            // Every element of the list must be a ResolveInfo; any other type fails this cast.
            ResolveInfo item = (ResolveInfo) o;
            AppInfo appInfo = new AppInfo();
            appInfo.icon = item.loadIcon(packageManager);
            appInfo.label = item.loadLabel(packageManager).toString();
            // The package name falls back from resolvePackageName to activityInfo, then
            // serviceInfo, and finally to "", so the comparison below and later users never see
            // null.
            String packageName = item.resolvePackageName;
            if (TextUtils.isEmpty(packageName) && item.activityInfo != null) {
                packageName = item.activityInfo.packageName;
            }
            if (TextUtils.isEmpty(packageName) && item.serviceInfo != null) {
                packageName = item.serviceInfo.packageName;
            }
            appInfo.packageName = packageName == null ? "" : packageName;
            items.add(appInfo);
            // Preselect the player stored in the preferences
            if (Checks.areEqual(PlayerPreferences.preferenceManager.getAdsPrefs(this.activity).getUserId(), appInfo.packageName)) {
                selectedIndex = index;
            }
            index++;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_music_app_info, parent, false);
        return new AppViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        AppInfo item = (AppInfo) items.get(position);

        viewHolder.icon.setImageDrawable(item.icon);
        viewHolder.title.setText(item.label);

        boolean isSelected = position == selectedIndex;
        // Both branches set the background because a recycled holder may still carry the highlight
        // from another row; resource 0 clears it.
        if (isSelected) {
            viewHolder.itemLayout.setBackgroundResource(highlightBackground);
        } else {
            viewHolder.itemLayout.setBackgroundResource(0);
        }
        viewHolder.title.setSelected(isSelected);
        viewHolder.selectedIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        // A new click action is created on each bind so it captures this row's item, not the item
        // of the holder's earlier position.
        ViewClickBinder.bind(viewHolder.itemView, new AppSelectDismissAction(viewHolder, this, item, 0));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

}
