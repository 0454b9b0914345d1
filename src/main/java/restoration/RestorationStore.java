package restoration;

/**
 * The engine's saved state kept for it across a restore; while a restore is pending its data is
 * not handed out yet.
 */
public final class RestorationStore {
    public boolean restorationPending;
    public byte[] data;
}
