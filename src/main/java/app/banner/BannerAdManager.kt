/*
 * Builds banner ad views inside containers the caller supplies and tears them all down together.
 * loadBanner sizes a new view, attaches a status listener and a forwarding listener, adds the view
 * to the container, starts loading and records it in bannerViews. destroyAll later walks that
 * list. Ad callbacks go through ForwardingBannerListener, which logs them, passes them to an
 * optional SimpleBannerListener and reports show, click, close and failure events. Load fills are
 * reported separately by BannerSourceStatusListener.
 */
package app.banner

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads.AdReporter.AdType
import app.ads.AdReporterHolder
import com.anythink.banner.api.ATBannerListener
import com.anythink.banner.api.ATBannerView
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError
import logging.Logger

class BannerAdManager(val activity: Activity) {

    /**
     * Each view made by loadBanner stays here until destroyAll clears the list; single entries are
     * never removed.
     */
    private val bannerViews = mutableListOf<ATBannerView>()

    /**
     * Each callback logs, then forwards to listener if it is non-null; the report step is skipped
     * whenever AdReporterHolder.get() returns null.
     */
    class ForwardingBannerListener(
        private val listener: SimpleBannerListener?
    ) : ATBannerListener {

        override fun onBannerLoaded() {
            Logger.e("onBannerLoaded")
            listener?.onBannerLoaded()
        }

        override fun onBannerFailed(error: AdError?) {
            Logger.e("onBannerFailed, p0: ${error?.fullErrorInfo}")
            listener?.onBannerFailed(error)
            // 上报广告加载失败
            AdReporterHolder.get()?.reportFailed(
                AdType.BANNER,
                error
            )
        }

        override fun onBannerClicked(info: ATAdInfo?) {
            Logger.e("onBannerClicked, p0: $info")
            listener?.onBannerClicked(info)
            // 上报广告点击
            AdReporterHolder.get()?.reportClicked(
                AdType.BANNER,
                info
            )
        }

        override fun onBannerShow(info: ATAdInfo?) {
            Logger.e("onBannerShow, p0: $info")
            listener?.onBannerShow(info)
            // 上报广告展示
            AdReporterHolder.get()?.reportShow(
                AdType.BANNER,
                info
            )
        }

        override fun onBannerClose(info: ATAdInfo?) {
            Logger.e("onBannerClose, p0: $info")
            listener?.onBannerClose(info)
            // 上报广告关闭
            AdReporterHolder.get()?.reportClose(
                AdType.BANNER,
                info
            )
        }

        // Auto-refresh success and failure are only logged and forwarded, and no report is sent.
        override fun onBannerAutoRefreshed(info: ATAdInfo?) {
            Logger.e("onBannerAutoRefreshed, p0: $info")
            listener?.onBannerAutoRefreshed(info)
        }

        override fun onBannerAutoRefreshFail(error: AdError?) {
            Logger.e("onBannerAutoRefreshFail, p0: ${error?.fullErrorInfo}")
            listener?.onBannerAutoRefreshFail(error)
        }
    }

    /**
     * Only onAdSourceLoadFilled does any work here, reporting a banner fill; the other callbacks
     * are empty.
     */
    class BannerSourceStatusListener : ATAdSourceStatusListener {

        override fun onAdSourceBiddingAttempt(info: ATAdInfo?) {
            // 开始bidding竞价
        }

        override fun onAdSourceBiddingFilled(info: ATAdInfo?) {
            // bidding竞价填充成功
        }

        override fun onAdSourceBiddingFail(info: ATAdInfo?, error: AdError?) {
            // bidding竞价填充失败
        }

        override fun onAdSourceLoadFilled(info: ATAdInfo?) {
            // 广告加载填充成功
            AdReporterHolder.get()?.reportLoadFilled(AdType.BANNER, info)
        }

        override fun onAdSourceLoadFail(info: ATAdInfo?, error: AdError?) {
            // 广告加载失败
        }

        override fun onAdSourceAttempt(info: ATAdInfo?) {
            // 开始加载广告
        }

    }

    /**
     * With no width, the screen width in pixels is used; with no height, the width is divided by
     * five in integer math, so a 1080-pixel screen gives a 1080x216 banner.
     */
    fun loadBanner(
        adContainer: FrameLayout,
        placementId: String,
        height: Int? = null,
        width: Int? = null,
        simpleATBannerListener: SimpleBannerListener? = null
    ) {
        val atBannerView = ATBannerView(activity)
        //Set the displayed width and height
        val bannerWidth: Int = width ?: activity.resources.displayMetrics.widthPixels
        atBannerView.setLocalExtra(
                mapOf(
                    "key_width" to bannerWidth,
                    "key_height" to (height ?: bannerWidth / 5)
                )
        )
        //Set the PlacementID
        atBannerView.setPlacementId(placementId)
        //Set the status listener
        atBannerView.setAdSourceStatusListener(BannerSourceStatusListener())
        // Set the listener
        atBannerView.setBannerAdListener(ForwardingBannerListener(simpleATBannerListener))
        //Add the ATBannerView to the show container
        adContainer.addView(atBannerView)
        //Load Ads
        atBannerView.loadAd()
        // The view is added after loadAd is called; each call tracks one more view, even when the
        // same container is reused.
        bannerViews.add(atBannerView)
    }
    /**
     * Detaches each tracked view from its parent, skipping views that have none, destroys it, then
     * empties the list so a second call does nothing.
     */
    fun destroyAll() {
        bannerViews.forEach {
            (it.parent as ViewGroup?)?.removeView(it)
            it.destroy()
        }
        bannerViews.clear()
    }

}
