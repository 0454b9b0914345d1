/*
 * Declares a final subclass of CompatBaseD that adds no members.
 */
package app.compat;

import base.CompatBaseD;

public final class CompatViewE extends CompatBaseD {
}
