package transport;

/**
 * How urgently an event is uploaded.
 */
public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
