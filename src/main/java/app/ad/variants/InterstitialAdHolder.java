/*
 * Declares InterstitialAdHolder as a final type adding no members to CompatBaseB.
 */
package app.ad.variants;

import base.CompatBaseB;

public final class InterstitialAdHolder extends CompatBaseB {
}
