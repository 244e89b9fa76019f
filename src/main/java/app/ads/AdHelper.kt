package app.ads

import android.app.Application
import app.device.ChannelUtils
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/** Listener of the ad SDK's events (its AdType is also called TopOnAdType). */
interface AdListener {
    /**
     * Tells a listener which slot an event came from.
     */
    enum class AdType { SPLASH, INTERSTITIAL, REWARD, BANNER, NATIVE }

    fun onAdLoad(adType: AdType, adInfo: ATAdInfo?)
    fun onAdVideoStart(adType: AdType, adInfo: ATAdInfo?)
    fun onAdVideoEnd(adType: AdType, adInfo: ATAdInfo?, isPlayOver: Boolean)
    fun onAdReward(adInfo: ATAdInfo?)
    fun onAdClick(adType: AdType, adInfo: ATAdInfo?)
    fun onAdShow(adType: AdType, adInfo: ATAdInfo?)
    fun onAdClose(adType: AdType, adInfo: ATAdInfo?)
    fun onAdError(adType: AdType, adError: AdError?)
}

/**
 * Holds the one listener the ad SDK's events go to. The settings it is given have no reader here: the ad
 * SDK is a stand-in that shows no ad.
 */
object AdHelper {
    /**
     * setAdListener is the only writer. A new listener replaces the old one, and null detaches it.
     */
    var listener: AdListener? = null
        private set

    /**
     * This has no effect, so the order of attachApplication and init does not matter.
     */
    fun attachApplication(app: Application) {
    }

    fun init(app: Application, appName: String, appId: String, isDebug: Boolean, channel: String) {
    }

    fun setAdListener(adListener: AdListener?) {
        listener = adListener
    }
}

/** The Umeng app key: the manifest meta-data UMENG_APPKEY ("" when absent). */
object AdConfigHelper {
    /**
     * Returns an empty string, never null, when the manifest has no UMENG_APPKEY.
     */
    fun getUmengAppKey(app: Application): String = ChannelUtils.metaData(app, "UMENG_APPKEY") ?: ""
}
