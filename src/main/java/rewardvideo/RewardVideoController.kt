/*
 * Loads and shows rewarded video ads through the auto-load SDK, forwarding playback events to an
 * optional listener and to ad tracking. The first loadAd initializes the SDK with one load
 * listener, later calls register new placements, and each call shows at once when an ad is already
 * cached. Otherwise the next successful auto-load shows the most recently requested placement, but
 * only while the state provider reports foreground.
 */
package rewardvideo

import android.app.Activity
import app.log.AppLog
import app.state.AppState
import app.state.AppStateProvider
import app.tracking.AdTracking
import app.tracking.AdTracker.AdType
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoAd
import com.anythink.rewardvideo.api.ATRewardVideoAutoEventListener
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener

class RewardVideoController(
    private val mActivity: Activity,
    private val mPageStateProvider: AppStateProvider,
    private val mATRewardVideoAutoEventListener: RewardListener? = null,
) {

    /**
     * Placements already given to the SDK; an empty set makes the next loadAd call init, including
     * after clearPlacements has emptied it.
     */
    private val placementIds = mutableSetOf<String>()
    private var adNotReady = false
    /**
     * The placement and the listener of the last loadAd, which the auto-load callbacks serve.
     */
    private var pendingPlacementId = ""
    private var mLoadListener: ATRewardVideoAutoLoadListener? = null
    /**
     * Each playback event goes first to the optional caller listener, then to the tracker when one
     * exists, tagged as a reward ad.
     */
    private val autoEventListener = object : ATRewardVideoAutoEventListener() {
        override fun onReward(atAdInfo: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onReward(atAdInfo)
            AdTracking.tracker()?.onReward(atAdInfo)
        }

        override fun onRewardedVideoAdPlayClicked(atAdInfo: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayClicked(atAdInfo)
            AdTracking.tracker()?.onPlayClicked(AdType.REWARD, atAdInfo)
        }

        override fun onRewardedVideoAdPlayEnd(atAdInfo: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayEnd(atAdInfo)
            AdTracking.tracker()?.onPlayEnded(AdType.REWARD, atAdInfo, true)
        }

        override fun onRewardedVideoAdPlayFailed(adError: AdError?, atAdInfo: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayFailed(adError, atAdInfo)
            AdTracking.tracker()?.onPlayEnded(AdType.REWARD, atAdInfo, false)
        }

        override fun onRewardedVideoAdPlayStart(atAdInfo: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdPlayStart(atAdInfo)
            AdTracking.tracker()?.onPlayStarted(AdType.REWARD, atAdInfo)
        }

        override fun onRewardedVideoAdClosed(atAdInfo: ATAdInfo?) {
            mATRewardVideoAutoEventListener?.onRewardedVideoAdClosed(atAdInfo)
            AdTracking.tracker()?.onClosed(AdType.REWARD, atAdInfo)
        }
    }

    fun loadAd(placementId: String, listener: ATRewardVideoAutoLoadListener? = null) {
        pendingPlacementId = placementId
        mLoadListener = listener
        // init runs only on the first call; its listener hands load and fail callbacks to the
        // last call's listener.
        if (placementIds.isEmpty()) {
            placementIds.add(placementId)
            ATRewardVideoAutoAd.init(mActivity, arrayOf(placementId), object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(p0: String?) {
                    AppLog.e("onRewardVideoAutoLoaded, p0: $p0")
                    // A deferred show happens only after a miss in loadAd and only in foreground;
                    // the companion show uses an always-background provider, so its controller
                    // never shows from here.
                    if (adNotReady && mPageStateProvider.state == AppState.FOREGROUND) {
                        // Shows pendingPlacementId rather than p0, so a load for any registered
                        // placement shows the placement of the latest loadAd.
                        ATRewardVideoAutoAd.show(mActivity, pendingPlacementId, autoEventListener)
                    }
                    // Cleared even when nothing was shown, so a load in background drops the
                    // pending request instead of waiting.
                    adNotReady = false

                    mLoadListener?.onRewardVideoAutoLoaded(p0)

                    AdTracking.tracker()?.onLoaded(AdType.REWARD, ATRewardVideoAutoAd.checkAdStatus(p0)?.atTopAdInfo)
                }

                override fun onRewardVideoAutoLoadFail(p0: String?, p1: AdError?) {
                    AppLog.e("onRewardVideoAutoLoadFail, p0: $p0, p1: ${p1?.fullErrorInfo}")
                    mLoadListener?.onRewardVideoAutoLoadFail(p0, p1)
                    AdTracking.tracker()?.onLoadFailed(AdType.REWARD, p1)
                }
            })
        }

        if (placementId !in placementIds) {
            placementIds.add(placementId)
            ATRewardVideoAutoAd.addPlacementId(placementId)
        }

        // Example: with no cached ad, isAdReady is false and adNotReady becomes true, so showing
        // waits for the auto-load callback.
        adNotReady = !ATRewardVideoAutoAd.isAdReady(placementId)

        if (!adNotReady) {
            // Reports the cache hit with the literal "cache" as the id, and only to this call's
            // listener.
            listener?.onRewardVideoAutoLoaded("cache")
            ATRewardVideoAutoAd.show(mActivity, placementId, autoEventListener)
        }
    }

    fun release() {

    }

    fun clearPlacements() {
        for (placementId in placementIds) {
            ATRewardVideoAutoAd.removePlacementId(placementId)
        }
        placementIds.clear()
    }

    fun removePlacement(placementId: String) {
        placementIds.remove(placementId)
        ATRewardVideoAutoAd.removePlacementId(placementId)
    }

    companion object {
        /**
         * Builds a one-off controller whose state is always background, so only an already cached
         * ad is shown.
         */
        fun show(activity: Activity, placementId: String) {
            RewardVideoController(activity, BackgroundStateProvider()).loadAd(placementId)
        }

        class BackgroundStateProvider : AppStateProvider {
            override val state: AppState
                get() = AppState.BACKGROUND
        }
    }
}
