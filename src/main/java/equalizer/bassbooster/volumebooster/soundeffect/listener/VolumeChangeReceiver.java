/*
 * Syncs the volume fragment's knob with the system volume whenever a broadcast arrives. The
 * presenter field must be assigned first; while it is null, every broadcast is ignored. Once it is
 * set, onReceive compares the fragment's saved volume with the live level. Only on a difference
 * does it pass the knob's progress and the new percentage to runIfAllowed, together with two
 * actions.
 */
package equalizer.bassbooster.volumebooster.soundeffect.listener;

import app.dispatch.MultiHandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.collections.Checks;

import com.bumptech.glide.c_2;

import equalizer.bassbooster.volumebooster.soundeffect.view.KnobNeedleView;

import app.volume.ProgressSyncAction;
import app.volume.VolumeAdjustAction;
import app.volume.VolumeControllerRef;
import app.volume.VolumeFragment;

public final class VolumeChangeReceiver extends BroadcastReceiver {
    public VolumeControllerRef presenter;

    @Override
    public final void onReceive(Context context, Intent intent) {
        VolumeControllerRef volumeControllerRef = this.presenter;
        if (volumeControllerRef != null) {
            VolumeFragment volumeFragment = volumeControllerRef.controller;
            Checks.checkParameter(volumeFragment, "this$0");
            // Nothing happens while c_2.c is true or before the fragment's seek bar exists.
            if (!c_2.c && volumeFragment.sbVolumeProgress != null) {
                int i = volumeFragment.savedVolume;
                MultiHandler multiHandler = volumeFragment.audioManagerUtil;
                if (multiHandler == null) {
                    // A missing audio helper or knob throws an uninitialized-property error
                    // instead of being skipped.
                    Checks.throwUninitialized("audioManagerUtil");
                    throw null;
                } else if (i != multiHandler.getVolume()) {
                    MultiHandler multiHandler2 = volumeFragment.audioManagerUtil;
                    if (multiHandler2 != null) {
                        int maxVolume = multiHandler2.getMaxVolume();
                        MultiHandler multiHandler3 = volumeFragment.audioManagerUtil;
                        if (multiHandler3 != null) {
                            int volume = multiHandler3.getVolume();
                            // This is the volume as a float percentage of the maximum. For
                            // example, volume 7 of 15 gives 700/15 ≈ 46.67.
                            float f = volume * 100.0f / maxVolume;
                            KnobNeedleView knobNeedleView = volumeFragment.knobNeedleView;
                            if (knobNeedleView != null) {
                                // The knob's current progress is the starting point and f the
                                // target. ProgressSyncAction carries both the percentage and the
                                // raw volume.
                                volumeFragment.runIfAllowed(knobNeedleView.getProgress(), f, new ProgressSyncAction(f, volume, volumeFragment), new VolumeAdjustAction(volumeFragment, 3));
                            } else {
                                Checks.throwUninitialized("knobNeedleView");
                                throw null;
                            }
                        } else {
                            Checks.throwUninitialized("audioManagerUtil");
                            throw null;
                        }
                    } else {
                        Checks.throwUninitialized("audioManagerUtil");
                        throw null;
                    }
                }
            }
        }
    }
}
