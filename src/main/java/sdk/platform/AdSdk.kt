/*
 * Declares the contract for an ad integration. It is initialized with the application and
 * credentials, and it shows, closes, preloads and flushes ads. It reports each ad event with its
 * network, format and event kind, plus optional eCPM, duration and play-completion values, or
 * reports an error. The nested enums fix the allowed networks, formats and events.
 */
package sdk.platform

import android.app.Application

interface AdSdk {
    /**
     * 广告事件类型
     */
    enum class AdEvent {
        Load,
        Show,
        Click,
        PlayStart,
        PlayEnd
    }

    companion object AdConstants {

        const val WECHAT = "微信"
        const val ALIPAY = "支付宝"
    }

    /**
     * 广告类型
     */
    enum class AdType {
        Reward,
        Banner,
        Native,
        Interstitial,
        Splash
    }

    /**
     * 广告渠道
     */
    enum class AdNetwork {
        Csj,
        Gdt,
        Ks,
        Mint,
        Baidu
    }

    fun init(application: Application, appId: String, appKey: String)

    /**
     * 广告事件上报
     */
    fun reportAdEvent(
        adUnionType: String,
        adPlacementId: String,  // 广告位
        adSourceId: String,
        adnType: AdNetwork,
        adType: AdType,
        adEvent: AdEvent,
        ecpm: Float?,
        duration: Int?,
        isPlayOver: Boolean?
    )

    fun reportAdError(
        code: Int,
        message: String,
        extra: String,
        udid: String,
    )

    fun showAd()
    fun closeAd()
    fun preloadAd()
    fun flush()
}
