/*
 * Holds one VolumeFragment so it can be handed to VolumeAdapter.
 */
package app.volume;

public final class VolumeControllerRef {
    public final VolumeFragment controller;

    public VolumeControllerRef(VolumeFragment controller) {
        this.controller = controller;
    }
}
