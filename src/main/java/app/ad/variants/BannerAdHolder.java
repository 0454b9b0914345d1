/*
 * Declares BannerAdHolder as a final type adding no members to CompatBaseA.
 */
package app.ad.variants;

import base.CompatBaseA;

public final class BannerAdHolder extends CompatBaseA {
}
