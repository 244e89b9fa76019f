/*
 * Shows auto-loaded interstitial ads from ATInterstitialAutoAd in one activity. Each load
 * registers its placement, using init for the first and addPlacementId later. It then shows a
 * ready ad at once, or sets pendingShow so that the one init load listener shows it when loaded,
 * reading the state the latest load left. All display events pass through adListener to the
 * optional AdEventListener and the tracker.
 */
package app.interstitial

import android.app.Activity
import app.log.Logger
import app.state.AppState
import app.state.AppStateProvider
import app.tracking.AdTracker
import app.tracking.AdTrackerHolder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialAutoAd
import com.anythink.interstitial.api.ATInterstitialAutoEventListener
import com.anythink.interstitial.api.ATInterstitialAutoLoadListener

class AutoInterstitialManager(
    private val mActivity: Activity,
    private val mPageStateProvider: AppStateProvider,
    private val mATInterstitialAutoEventListener: AdEventListener? = null,
) {

    /**
     * Set when the latest load found no ready ad; the loaded callback always resets it, shown or
     * not.
     */
    private var pendingShow = false

    /**
     * The placement and the load listener of the latest load call, which the load callbacks serve.
     */
    private var pendingPlacementId = ""
    private var mLoadListener: ATInterstitialAutoLoadListener? = null

    /**
     * Besides tracking registrations, an empty set marks init as not yet done, so after everything
     * is removed the next load runs init again.
     */
    private val placementIds = mutableSetOf<String>()// 记录所有加载过的ID

    private val adListener: ATInterstitialAutoEventListener = object : ATInterstitialAutoEventListener() {
        override fun onInterstitialAdClicked(atAdInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdClicked(atAdInfo)
            AdTrackerHolder.getTracker()?.onClicked(AdTracker.AdType.INTERSTITIAL, atAdInfo)
        }

        override fun onInterstitialAdClose(atAdInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdClose(atAdInfo)
            AdTrackerHolder.getTracker()?.onClose(AdTracker.AdType.INTERSTITIAL, atAdInfo)
        }

        override fun onInterstitialAdShow(atAdInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdShow(atAdInfo)
            AdTrackerHolder.getTracker()?.onShow(AdTracker.AdType.INTERSTITIAL, atAdInfo)
        }

        override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdVideoEnd(atAdInfo)
            AdTrackerHolder.getTracker()?.onVideoEnd(AdTracker.AdType.INTERSTITIAL, atAdInfo, true)
        }

        override fun onInterstitialAdVideoError(adError: AdError?) {
            mATInterstitialAutoEventListener?.onInterstitialAdVideoError(adError)
            AdTrackerHolder.getTracker()?.onError(AdTracker.AdType.INTERSTITIAL, adError)
        }

        override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo?) {
            mATInterstitialAutoEventListener?.onInterstitialAdVideoStart(atAdInfo)
            AdTrackerHolder.getTracker()?.onVideoStart(AdTracker.AdType.INTERSTITIAL, atAdInfo)
        }
    }

    fun load(
        placementId: String,
        csjImageWidth: Int? = null,
        loadListener: ATInterstitialAutoLoadListener? = null,
    ) {
        // 设置广告位本地属性
        csjImageWidth?.let {
            // 穿山甲期望图片宽度
            ATInterstitialAutoAd.setLocalExtra(placementId, mapOf<String, Any>("key_width" to it))
        }

        // Overwritten on every call: if load("A") finds nothing ready and load("B") follows, a
        // later loaded callback shows B and notifies B's listener.
        pendingPlacementId = placementId
        mLoadListener = loadListener
        // Only the first placement goes through init; its listener hands the callbacks to the
        // latest load call's listener.
        if (placementIds.isEmpty()) {// 如果第一次加载，初始化
            // Added first so the check below skips addPlacementId for it.
            placementIds.add(placementId)
            ATInterstitialAutoAd.init(mActivity, arrayOf(placementId), object : ATInterstitialAutoLoadListener() {
                override fun onInterstitialAutoLoaded(p0: String?) {
                    Logger.log("onInterstitialAutoLoaded, p0: $p0")
                    // Shows pendingPlacementId, whichever placement p0 names, and only in the
                    // foreground; resetting pendingShow afterwards limits each pending request to
                    // one deferred attempt.
                    if (pendingShow && mPageStateProvider.getState() == AppState.FOREGROUND) {
                        ATInterstitialAutoAd.show(mActivity, pendingPlacementId, adListener)
                    }
                    pendingShow = false
                    mLoadListener?.onInterstitialAutoLoaded(p0)
                    AdTrackerHolder.getTracker()?.onLoaded(AdTracker.AdType.INTERSTITIAL, ATInterstitialAutoAd.checkAdStatus(p0)?.getATTopAdInfo())
                }

                // pendingShow is left untouched here, so a later loaded callback can still show
                // the pending placement.
                override fun onInterstitialAutoLoadFail(p0: String?, p1: AdError?) {
                    Logger.log("onInterstitialAutoLoadFail, p0: $p0, p1: ${p1?.fullErrorInfo}")
                    mLoadListener?.onInterstitialAutoLoadFail(p0, p1)
                    AdTrackerHolder.getTracker()?.onError(AdTracker.AdType.INTERSTITIAL, p1)
                }
            })
        }

        if (!placementIds.contains(placementId)) {// 如果可能动态加载，需要动态添加
            placementIds.add(placementId)
            ATInterstitialAutoAd.addPlacementId(placementId)
        }

        // A ready ad shows at once, after the caller hears "cache" in place of a placement id.
        pendingShow = !ATInterstitialAutoAd.isAdReady(placementId)
        if (!pendingShow) {
            loadListener?.onInterstitialAutoLoaded("cache")
            ATInterstitialAutoAd.show(mActivity, placementId, adListener)
        }
    }

    /**
     * Clears the set too, so the next load calls init again with a fresh listener.
     */
    fun removeAllPlacements() {
        for (id in placementIds) {
            ATInterstitialAutoAd.removePlacementId(id)
        }
        placementIds.clear()
    }

    /**
     * Removing the last registered id empties the set, which makes the next load rerun init.
     */
    fun removePlacement(placementId: String) {
        placementIds.remove(placementId)
        ATInterstitialAutoAd.removePlacementId(placementId)
    }

    fun release() {
    }

    companion object {

        /**
         * Always reports BACKGROUND, so a load made with it never triggers a deferred show.
         */
        class BackgroundStateProvider :  AppStateProvider{

            override fun getState() = AppState.BACKGROUND
        }

        /**
         * Each call builds a new manager; only an already-ready ad shows, as the background
         * provider blocks deferred shows.
         */
        fun show(activity: Activity, placementId: String) {// 快捷使用
            AutoInterstitialManager(activity, BackgroundStateProvider()).load(placementId)
        }

    }
}
