package ads

/**
 * The interstitial the pre-install guide offers after its last page: the guide full ad.
 */
object FullAdContainer {
    @JvmStatic
    fun getAd(): GuideFullAd = GuideFullAd.adSpec.guideFullAd()
}
