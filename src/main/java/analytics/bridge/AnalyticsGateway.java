package analytics.bridge;

/**
 * The analytics connector as the bridge implements it.
 */
public interface AnalyticsGateway extends AnalyticsConnector {
}
