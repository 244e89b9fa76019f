package app.ads

import android.app.Application
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError

/** Listener of the ad SDK's events (its AdType is also called TopOnAdType). */
interface AdListener {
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

/** Holds the ad SDK's settings and the one listener its events go to. */
object AdHelper {
    var application: Application? = null
        private set
    var appName: String = ""
        private set
    var appId: String = ""
        private set
    var channel: String = ""
        private set
    var isDebug = false
        private set
    var listener: AdListener? = null
        private set

    fun attachApplication(app: Application) {
        application = app
    }

    fun init(app: Application, appName: String, appId: String, isDebug: Boolean, channel: String) {
        application = app
        this.appName = appName
        this.appId = appId
        this.isDebug = isDebug
        this.channel = channel
    }

    fun setAdListener(adListener: AdListener?) {
        listener = adListener
    }
}

/** The Umeng app key: the manifest meta-data UMENG_APPKEY ("" when absent). */
object AdConfigHelper {
    fun getUmengAppKey(app: Application): String {
        val info = app.packageManager.getApplicationInfo(app.packageName, android.content.pm.PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_APPKEY") ?: ""
    }
}
