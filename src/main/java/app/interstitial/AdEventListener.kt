package app.interstitial

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoEventListener

/**
 * No-op base so callers override only the events they need.
 */
open class AdEventListener: ATInterstitialAutoEventListener() {
    override fun onInterstitialAdClicked(p0: ATAdInfo?) {
    }

    override fun onInterstitialAdClose(p0: ATAdInfo?) {
    }

    override fun onInterstitialAdShow(p0: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoEnd(p0: ATAdInfo?) {
    }

    override fun onInterstitialAdVideoError(p0: AdError?) {
    }

    override fun onInterstitialAdVideoStart(p0: ATAdInfo?) {
    }
}
