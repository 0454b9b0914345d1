/*
 * Wraps one RateParams in a final field.
 */
package app.rating;

public final class RateRequest2 {
    public final RateParams params;

    public RateRequest2(RateParams params) {
        this.params = params;
    }
}
