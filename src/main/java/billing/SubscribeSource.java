package billing;

/**
 * Where the subscription screen was opened from; its lower-case name goes along as the source.
 */
public enum SubscribeSource {
    SIDEBAR,
    FAQ,
    NOTIF_STYLE
}
