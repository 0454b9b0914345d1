/*
 * Declares NativeAdHolder as a final type adding no members to CompatBaseD.
 */
package app.ad.variants;

import base.CompatBaseD;

public final class NativeAdHolder extends CompatBaseD {
}
