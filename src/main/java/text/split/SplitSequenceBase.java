/*
 * Empty abstract base that only inherits from MapsKt and adds no members.
 */
package text.split;

import app.collections.MapsKt;

public abstract class SplitSequenceBase extends MapsKt {
}
