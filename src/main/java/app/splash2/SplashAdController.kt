/*
 * Wraps one AnyThink splash ad for an activity: init builds the ad, and show() displays it at once
 * if cached or starts a load. After a show or load result it can preload the next ad. An inner
 * listener logs each SDK event and relays it to the optional SplashAdCallback; clicks, closes,
 * shows and errors also go to the global AdHelper listener. isLoadPending marks whether the
 * current load is one a screen is waiting to show, which separates the real splash result from a
 * background preload. Call show() after construction and clearListeners() when the owner is
 * destroyed.
 */
package app.splash2

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import logging.Logger
import app.ads.AdHelper
import app.ads.AdListener
import splash.AppState
import splash.AppStateProvider
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAd
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import com.anythink.splashad.api.ATSplashSkipInfo

class SplashAdController constructor(
    private val mActivity: Activity,
    private val mPageStateProvider: AppStateProvider,
    mDefaultConfig: String,
    mPlacementId: String,
    mScenarioId: String? = null,
    mTimeout: Int = 5000,
    callback: SplashAdCallback? = null,
    mSkipInfo: ATSplashSkipInfo? = null
) {

    private val splashAd: ATSplashAd
    private var adContainer: ViewGroup? = null
    /**
     * Set by show() and consumed once by loadNextAd, so each show() call triggers at most one
     * preload.
     */
    private var needLoadNext: Boolean = false
    private val skipInfo: ATSplashSkipInfo? = mSkipInfo


    private val splashListener = object : ATSplashAdListener {
        override fun onAdClick(atAdInfo: ATAdInfo?) {
            Logger.e("$atAdInfo")
            callback?.onAdClick(atAdInfo)
            AdHelper.listener?.onAdClick(AdListener.AdType.SPLASH, atAdInfo)
        }

        override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
            Logger.e("$atAdInfo" + "$atSplashAdExtraInfo")
            callback?.onAdDismiss(atAdInfo, atSplashAdExtraInfo)
            AdHelper.listener?.onAdClose(AdListener.AdType.SPLASH, atAdInfo)
        }

        override fun onAdLoadTimeout() {
            Logger.e("onAdLoadTimeout")
            callback?.onAdLoadTimeout()
        }

        override fun onAdLoaded(isTimeout: Boolean) {
            Logger.e("onAdLoaded, isTimeout: $isTimeout")
            // A load that arrives after the timeout is dropped; the owner already got
            // onAdLoadTimeout, and returning here also skips the preload.
            if (isTimeout) {
                return
            }
            if (mPageStateProvider.getState() == AppState.FOREGROUND) {
                // A preloaded ad has isLoadPending false, so it is kept ready for the next show()
                // rather than shown; onAdLoaded is still forwarded in the foreground either way.
                if (splashAd.isAdReady && isLoadPending) {
                    // 广告加载成功
                    if (skipInfo != null) {
                        splashAd.show(mActivity, adContainer, skipInfo)
                    } else {
                        splashAd.show(mActivity, adContainer)
                    }
                }
                callback?.onAdLoaded(isTimeout)
            } else if (isLoadPending) {
                // Activity不为前台，等待展示的广告不再展示（预加载的下一次广告不算）
                callback?.onAdDismiss(null, null)
            }
            // 请求下一次广告
            loadNextAd()
        }

        override fun onAdShow(atAdInfo: ATAdInfo?) {
            Logger.e("$atAdInfo")
            callback?.onAdShow(atAdInfo)
            AdHelper.listener?.onAdShow(AdListener.AdType.SPLASH, atAdInfo)
        }

        override fun onNoAdError(adError: AdError?) {
            Logger.e("${adError?.fullErrorInfo}")
            // 预加载的下一次广告失败不是开屏失败
            val wasLoadPending = isLoadPending
            loadNextAd()
            if (wasLoadPending) {
                callback?.onNoAdError(adError)
            }
            AdHelper.listener?.onAdError(AdListener.AdType.SPLASH, adError)
        }
    }

    /**
     * True from construction and whenever show() starts a load; loadNextAd clears it so a
     * preload's result is not treated as the splash result.
     */
    private var isLoadPending = false


    /**
     * Runs after splashListener is initialised, so the listener handed to the SDK here is
     * non-null.
     */
    init {
        splashAd = ATSplashAd(
            mActivity, mPlacementId, splashListener,
            mTimeout, mDefaultConfig
        )
        splashAd.setAdSourceStatusListener(AdSourceStatusListenerImpl())
        // 注册广告场景
        ATSplashAd.entryAdScenario(mPlacementId, mScenarioId)
        isLoadPending = true
    }

    fun loadNextAd() {
        // The flag is cleared before loading, so repeated calls from show(), onAdLoaded and
        // onNoAdError start only one preload.
        if (needLoadNext) {
            needLoadNext = false
            isLoadPending = false
            splashAd.loadAd()
        }
    }

    /**
     * Detaches every SDK listener so late callbacks no longer reach this controller or its
     * activity.
     */
    fun clearListeners() {
        splashAd.setAdListener(null)
        splashAd.setAdDownloadListener(null)
        splashAd.setAdSourceStatusListener(null)
    }

    /**
     * @param adContainer    广告容器
     * @param needLoadNext  是否加载下一次广告
     */
    fun show(
        adContainer: ViewGroup,
        needLoadNext: Boolean = false,
        width: Int? = null,
        height: Int? = null,
    ) {
        this.adContainer = adContainer

        val w = width ?: mActivity.resources.displayMetrics.widthPixels
        // getRealSize includes the system bars, so the default height is the full physical screen,
        // which can be larger than the displayMetrics height used for width.
        val h = height ?: Point().apply {
                (mActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealSize(this)
        }.y
        val extraAd = mapOf(
            "key_width" to w,
            "key_height" to h,
        )
        // Passes the size to the SDK under key_width and key_height before any show or load.
        splashAd.setLocalExtra(extraAd)
        this.needLoadNext = needLoadNext

        if (splashAd.isAdReady) {
            // 广告加载成功
            if (skipInfo != null) {
                splashAd.show(mActivity, adContainer, skipInfo)
            } else {
                splashAd.show(mActivity, adContainer)
            }

            // 请求下一次广告
            loadNextAd()
        } else {
            // 广告未就绪，先加载
            splashAd.loadAd()
            isLoadPending = true
        }
    }
}
