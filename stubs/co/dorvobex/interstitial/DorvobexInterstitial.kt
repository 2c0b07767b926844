// Stand-in for the Dorvobex SDK's interstitial ads: a loader per zone id.
package co.dorvobex.interstitial

import co.dorvobex.AdLoader

class InterstitialLoader(zoneId: Long) : AdLoader(zoneId, "interstitial")

class DorvobexInterstitial {
    companion object {
        fun createLoader(zoneId: Long) = InterstitialLoader(zoneId)
    }
}
