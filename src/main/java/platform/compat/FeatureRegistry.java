/*
 * Static set that FeatureRegistrant instances join when constructed.
 */
package platform.compat;

import java.util.HashSet;

public abstract class FeatureRegistry {
    public static final HashSet registered = new HashSet();
}
