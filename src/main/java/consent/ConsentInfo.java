/*
 * An immutable consent snapshot: the required flag is passed in directly, while the status code is
 * copied from the builder.
 */
package consent;

import settings.ConsentInfoBuilder;

public final class ConsentInfo {
    public final boolean required;
    public final int statusCode;

    public ConsentInfo(boolean required, ConsentInfoBuilder builder) {
        this.required = required;
        this.statusCode = builder.statusCode;
    }
}
