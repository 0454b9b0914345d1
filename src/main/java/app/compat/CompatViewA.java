/*
 * Declares a final subclass of CompatBaseA that adds no members.
 */
package app.compat;

import base.CompatBaseA;

public final class CompatViewA extends CompatBaseA {
}
