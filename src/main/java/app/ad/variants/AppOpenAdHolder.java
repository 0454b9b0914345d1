/*
 * Declares AppOpenAdHolder as a final type adding no members to CompatBaseC.
 */
package app.ad.variants;

import base.CompatBaseC;

public final class AppOpenAdHolder extends CompatBaseC {
}
