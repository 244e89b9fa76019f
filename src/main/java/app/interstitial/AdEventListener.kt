/*
 * No-op base for interstitial event callbacks: every override is empty, so a subclass overrides
 * only the events it needs; AutoInterstitialManager takes one as an optional target for forwarded
 * ad events.
 */
package app.interstitial

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener

open class AdEventListener: ATInterstitialAutoEventListener() {
    override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoError(adError: AdError?) {
    }

    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
    }
}
