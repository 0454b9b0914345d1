/*
 * Declares a final subclass of CompatBaseC that adds no members.
 */
package app.compat;

import base.CompatBaseC;

public final class CompatViewD extends CompatBaseC {
}
