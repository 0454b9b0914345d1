/*
 * Applies a seek bar change from the border settings list to both the stored settings and the live
 * preview. onParamChanged picks one of four parameter groups by kind, and each group maps the row
 * position to one SettingsStore field, its preference key and a BorderLightView setter. Every
 * handled branch sets the field on the settings object, persists the same value through
 * PreferenceStore, then updates the preview if the activity currently has one. Positions a group
 * does not handle are ignored, and only the hole group reads the type string.
 */
package app.mellabex.ui;

import equalizer.bassbooster.volumebooster.soundeffect.border.MellaBexActivity;
import equalizer.bassbooster.volumebooster.soundeffect.mellabex.view.BorderLightView;
import kotlin.jvm.internal.Intrinsics;
import app.permission.PreferenceStore;
import app.settings.SettingsStore;
import app.support.AppUtils;

public final class BorderParamListener implements ProgressCallback {
    public final int                kind; // selects the group of parameters the seek bars edit
    /**
     * Each call reads the settings, the preview view and the params adapter from the activity
     * afresh, so a preview that does not exist yet only skips the live update.
     */
    public final MellaBexActivity activity;

    public BorderParamListener(MellaBexActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Kind 0 routes to the notch group, 1 to the second notch-style group, 2 to the hole group,
     * and any other value to the border group, so kind 5 behaves exactly like kind 3.
     */
    public void onParamChanged(int pos, int progress, String type) {
        switch (kind) {
            case 0: onParamChanged$2(pos, progress, type); break;
            case 1: onParamChanged$4(pos, progress, type); break;
            case 2: onParamChanged$3(pos, progress, type); break;
            default: onParamChanged$1(pos, progress, type); break;
        }
    }

    /**
     * Border group: pos 0 stores width and sets the border width, 1 stores minWidth and sets the
     * speed, 2 stores minHeight and sets the top radius, 3 stores maxSize and sets the bottom
     * radius. The log line is written on every call, even for positions that are then ignored.
     */
    private void onParamChanged$1(int pos, int progress, String type) {
        AppUtils.logError("borderParams: pos = " + pos + ", progress = " + progress);
        if (pos != 0) {
            if (pos != 1) {
                if (pos != 2) {
                    // Any position other than 0 to 3 returns here with no change.
                    if (pos != 3) return;
                    
                    // The in-memory field and the preference are given the same value, so reading
                    // either one afterwards gives the new progress.
                    SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                    settings.maxSize = progress;
                    PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyMaxSize);
                    
                    BorderLightView view = activity.getBorderLightView();
                    // With no preview the value is still stored; only the live update is skipped.
                    if (view != null) {
                        view.setBorderBtmRadius(progress);
                    }
                } else {
                    SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                    settings.minHeight = progress;
                    PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyMinHeight);
                    
                    BorderLightView view = activity.getBorderLightView();
                    if (view != null) {
                        BorderLightView.setBorderTopRadius(view, progress);
                    }
                    
                    // When the bottom radius follows the top one, move its seek bar too
                    BorderParamsAdapter adapter = activity.paramsAdapter;
                    // With following on, a top-radius change is mirrored into row 3: dragging row
                    // 2 to 12 sets minHeight and the top radius to 12, replaces items[3] with
                    // progress 12, re-enters the listener for pos 3 so maxSize and the bottom
                    // radius also become 12, then rebinds row 3.
                    if (adapter != null && adapter.isFollowing) {
                        // The item is replaced before the callback and the rebind, so the
                        // adapter's data already holds 12 when row 3 is redrawn.
                        adapter.items[3] = BorderItem.withProgress(adapter.items[3], progress);
                        
                        // Requires the adapter's listener to be a BorderParamListener; passing
                        // adapter.type makes the call look the same as a user drag on row 3.
                        ProgressCallback callback = adapter.listener;
                        if (callback != null) {
                            ((BorderParamListener) callback).onParamChanged(3, progress, adapter.type);
                        }
                        // The progress goes along as a payload, asking RecyclerView for a partial
                        // rebind of row 3 rather than a full one.
                        adapter.notifyItemChanged(3, Integer.valueOf(progress));
                    }
                }
            } else {
                // Row 1 stores minWidth but drives the preview's speed rather than a size.
                SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                settings.minWidth = progress;
                PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyMinWidth);
                
                BorderLightView view = activity.getBorderLightView();
                if (view != null) {
                    view.setSpeed(progress);
                }
            }
        } else {
            SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
            settings.width = progress;
            PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyWidth);
            
            BorderLightView view = activity.getBorderLightView();
            if (view != null) {
                view.setBorderWidth(progress);
            }
        }
    }

    /**
     * Notch group: pos 0 sets batchSize and top width, 1 sets maxDuration and bottom width, 2 sets
     * retryLimit and height, 3 sets backoffMs and top radius, 4 sets textSize and bottom radius.
     */
    private void onParamChanged$2(int pos, int progress, String type) {
        if (pos != 0) {
            if (pos != 1) {
                if (pos != 2) {
                    if (pos != 3) {
                        // Notch positions other than 0 to 4 return here with no change.
                        if (pos != 4) return;
                        
                        SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                        settings.textSize = progress;
                        PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyTextSize);
                        
                        BorderLightView view = activity.getBorderLightView();
                        if (view != null) {
                            view.setNotchBtmRadius(progress);
                        }
                    } else {
                        SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                        settings.backoffMs = progress;
                        PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyBackoffMs);
                        
                        BorderLightView view = activity.getBorderLightView();
                        if (view != null) {
                            view.setNotchTopRadius(progress);
                        }
                    }
                } else {
                    SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                    settings.retryLimit = progress;
                    PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyRetryLimit);
                    
                    BorderLightView view = activity.getBorderLightView();
                    if (view != null) {
                        view.setNotchHeight(progress);
                    }
                }
            } else {
                SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                settings.maxDuration = progress;
                PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyMaxDuration);
                
                BorderLightView view = activity.getBorderLightView();
                if (view != null) {
                    view.setNotchBtmWidth(progress);
                }
            }
        } else {
            SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
            settings.batchSize = progress;
            PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyBatchSize);
            
            BorderLightView view = activity.getBorderLightView();
            if (view != null) {
                view.setNotchTopWidth(progress);
            }
        }
    }

    /**
     * Hole group, chosen by type: for hole_circle only pos 0 is used, storing spacing and setting
     * the hole radius; for hole_capsule pos 0 stores outerRadius and sets the hole width, pos 1
     * stores innerRadius and sets the radius. Any other type, including null, changes nothing.
     */
    private void onParamChanged$3(int pos, int progress, String type) {
        if (Intrinsics.areEqual(type, "hole_circle")) {
            if (pos == 0) {
                SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                settings.spacing = progress;
                PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keySpacing);
                
                BorderLightView view = activity.getBorderLightView();
                if (view != null) {
                    view.setHoleRadius(progress);
                }
            }
        } else if (Intrinsics.areEqual(type, "hole_capsule")) {
            if (pos != 0) {
                // Capsule rows other than 0 and 1 return with no change.
                if (pos != 1) return;
                
                SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                settings.innerRadius = progress;
                PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyInnerRadius);
                
                BorderLightView view = activity.getBorderLightView();
                if (view != null) {
                    view.setHoleRadius(progress);
                }
            } else {
                SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                settings.outerRadius = progress;
                PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyOuterRadius);
                
                BorderLightView view = activity.getBorderLightView();
                if (view != null) {
                    view.setHoleWidth(progress);
                }
            }
        }
    }

    /**
     * Second notch group with four rows: pos 0 stores limit and sets the top width, 1 stores
     * padding and sets the height, 2 stores offset and sets the top radius, 3 stores height and
     * sets the bottom radius. It drives the same notch setters as kind 0 but persists under
     * different keys, so the two groups keep separate saved values.
     */
    private void onParamChanged$4(int pos, int progress, String type) {
        if (pos != 0) {
            if (pos != 1) {
                if (pos != 2) {
                    // Positions other than 0 to 3 return here with no change.
                    if (pos != 3) return;
                    
                    SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                    settings.height = progress;
                    PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyHeight);
                    
                    BorderLightView view = activity.getBorderLightView();
                    if (view != null) {
                        view.setNotchBtmRadius(progress);
                    }
                } else {
                    SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                    settings.offset = progress;
                    PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyOffset);
                    
                    BorderLightView view = activity.getBorderLightView();
                    if (view != null) {
                        view.setNotchTopRadius(progress);
                    }
                }
            } else {
                SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
                settings.padding = progress;
                PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyPadding);
                
                BorderLightView view = activity.getBorderLightView();
                if (view != null) {
                    view.setNotchHeight(progress);
                }
            }
        } else {
            SettingsStore settings = SettingsStore.DEFAULT_BOUNDS.getSettings(activity);
            settings.limit = progress;
            PreferenceStore.defaultStore.getSharedPrefsStore(settings.context, settings.prefsName).putInt2(progress, SettingsStore.keyLimit);
            
            BorderLightView view = activity.getBorderLightView();
            if (view != null) {
                view.setNotchTopWidth(progress);
            }
        }
    }
}
