package f0;

import app.volume.VolumeAdapter;
import app.volume.VolumeFragment;

/**
 * Posted by the booster tab's volume slider after each change: the preset buttons are redrawn for
 * the new slider value and the knob's boost, so the matching button shows selected.
 */
public final class n_2 implements Runnable {
    public final Object owner;
    public final int value;
    public final int kind;

    public n_2(Object owner, int value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VolumeFragment fragment = (VolumeFragment) owner;
        VolumeAdapter adapter = fragment.volumeAdjustAdapter;
        adapter.volume = value;
        adapter.offset = fragment.knobNeedleView.getProgress();
        adapter.notifyDataSetChanged();
    }
}
