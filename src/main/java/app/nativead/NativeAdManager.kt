/*
 * Loads native ads for an activity and renders them into a view the caller supplies. It keeps
 * rendered ads in a list so pause, resume and destroy reach each one. requestAdInto reports each
 * load result to an optional caller listener and the shared tracker, and renders only while the
 * page state is FOREGROUND. requestAd issues a bare request with size extras and no listener.
 */
package app.nativead

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.log.Logger
import app.state.AppState
import app.state.AppStateProvider
import app.tracker.AdTracker
import app.tracker.AdTrackerHolder
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener
import com.anythink.nativead.api.ATNativeEventListener
import com.anythink.nativead.api.ATNativeNetworkListener
import com.anythink.nativead.api.ATNativePrepareExInfo
import com.anythink.nativead.api.NativeAd
import kotlin.jvm.internal.Ref

class NativeAdManager(
    private val mActivity: Activity,
    private val mPageStateProvider: AppStateProvider,
) {

    /**
     * Filled only by foreground loads in requestAdInto; emptied by destroy, and one entry is
     * dropped by a dislike close.
     */
    private val nativeAds = mutableListOf<NativeAd>()

    fun requestAd(placementId: String, width: Int? = null, height: Int? = null) {

        ATNative(mActivity, placementId, null).let {

            // Width falls back to the screen width in pixels and height to half the width, so a
            // 1080-pixel screen with no arguments requests 1080 by 540.
            val adWidth = width ?: mActivity.resources.displayMetrics.widthPixels
            it.setLocalExtra(
                mapOf(
                    "key_width" to adWidth,
                    "key_height" to (height ?: adWidth / 2),
                    "tt_image_height" to 0,
                    "gdtad_height" to ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            )
            it.makeAdRequest()
        }
    }

    fun onPause() {

        nativeAds.forEach {

            it.onPause()
        }
    }

    fun onResume() {

        nativeAds.forEach {

            it.onResume()
        }
    }

    fun destroy() {

        nativeAds.forEach {

            it.destory()
        }

        // Clearing after destroying keeps later pause or resume calls from reaching destroyed ads.
        nativeAds.clear()
    }

    fun requestAdInto(
        placementId: String,
        atNativeAdView: ATNativeAdView,
        width: Int? = null,
        height: Int? = null,
        selfRenderView: View? = null,
        aTNativeNetworkListener: ATNativeNetworkListener? = null,
    ) {
        // Forwards impression, click, video start and video end events to the tracker when one is
        // set; video end always passes true, and progress is ignored.
        class NativeEventListener(val ad: NativeAd) : ATNativeEventListener {

            override fun onAdImpressed(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {

                AdTrackerHolder.instance.tracker?.onImpressed(AdTracker.AdType.NATIVE, atAdInfo)
            }

            override fun onAdClicked(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {

                AdTrackerHolder.instance.tracker?.onClicked(AdTracker.AdType.NATIVE, atAdInfo)
            }

            override fun onAdVideoStart(view: ATNativeAdView?) {

                AdTrackerHolder.instance.tracker?.onVideoStart(AdTracker.AdType.NATIVE, ad.getAdInfo())
            }

            override fun onAdVideoEnd(view: ATNativeAdView?) {

                AdTrackerHolder.instance.tracker?.onVideoEnd(AdTracker.AdType.NATIVE, ad.getAdInfo(), true)
            }

            override fun onAdVideoProgress(view: ATNativeAdView?, progress: Int) {

            }
        }

        class NativeDislikeListener(private val ad: NativeAd) :
            ATNativeDislikeListener() {
            override fun onAdCloseButtonClick(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {

                (view?.parent as? ViewGroup)?.removeView(view)
                // Removing the closed ad from the list stops later lifecycle calls from reaching
                // it.
                nativeAds.remove(ad)
            }
        }

        // The holder lets the load listener, built inside the constructor call, read the ATNative
        // it belongs to once loading finishes.
        val nativeRef = Ref.ObjectRef<ATNative?>()
        nativeRef.element = ATNative(
            mActivity,
            placementId,
            object : ATNativeNetworkListener {
                override fun onNativeAdLoaded() {

                    Logger.e("onNativeAdLoaded")
                    aTNativeNetworkListener?.onNativeAdLoaded()

                    val ad = nativeRef.element?.getNativeAd()
                    AdTrackerHolder.instance.tracker?.onLoaded(AdTracker.AdType.NATIVE, ad?.getAdInfo())

                    // A load that finishes outside the foreground, or yields no ad, is still
                    // tracked but never rendered or kept.
                    if (mPageStateProvider.state != AppState.FOREGROUND || ad == null) {

                        return
                    }

                    // Express ads render alone and get a dislike handler; other ads render only
                    // with a self-render view, yet every ad reaching here is prepared and listened
                    // to.
                    if (ad.isNativeExpress()) {

                        ad.setDislikeCallbackListener(NativeDislikeListener(ad))
                        ad.renderAdContainer(atNativeAdView, null)
                    } else if (selfRenderView != null) {

                        ad.renderAdContainer(atNativeAdView, selfRenderView)
                    }

                    ad.prepare(atNativeAdView, ATNativePrepareExInfo())
                    ad.setNativeEventListener(NativeEventListener(ad))

                    nativeAds.add(ad)
                }

                override fun onNativeAdLoadFail(p0: AdError?) {

                    Logger.e("onNativeAdLoadFail, p0: ${p0?.getFullErrorInfo()}")

                    aTNativeNetworkListener?.onNativeAdLoadFail(p0)

                    AdTrackerHolder.instance.tracker?.onLoadFailed(AdTracker.AdType.NATIVE, p0)
                }
            }
        )
        // Extras are set before makeAdRequest so the request carries them; the defaults match
        // requestAd.
        val adWidth = width ?: mActivity.resources.displayMetrics.widthPixels
        nativeRef.element?.setLocalExtra(
            mapOf(
                "key_width" to adWidth,
                "key_height" to (height ?: (adWidth / 2)),
                "tt_image_height" to 0,
                "gdtad_height" to ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        )
        nativeRef.element?.makeAdRequest()
    }
}
