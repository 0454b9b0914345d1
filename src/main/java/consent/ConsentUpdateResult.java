/*
 * An immutable result of a consent update; its required flag, message and consent info are all
 * copied from a ConsentResultBuilder when it is constructed.
 */
package consent;

import builder.ConsentResultBuilder;

public final class ConsentUpdateResult {
    public final boolean required;

    public final String message;

    public final ConsentInfo info;

    public ConsentUpdateResult(final ConsentResultBuilder cgpResult) {
        this.required = cgpResult.required;
        this.message = (String) cgpResult.message;
        this.info = (ConsentInfo) cgpResult.info;
    }
}
