/*
 * Declares a final subclass of CompatBaseB that adds no members.
 */
package app.compat;

import base.CompatBaseB;

public final class CompatViewB extends CompatBaseB {
}
