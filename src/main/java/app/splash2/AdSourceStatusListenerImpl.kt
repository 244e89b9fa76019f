/*
 * Receives per-ad-source status events from the AnyThink SDK and acts only on a successful fill.
 * That fill is forwarded, tagged as a splash ad, to the app-wide AdHelper listener. Attempts, load
 * failures and all bidding events are ignored.
 */
package app.splash2

import app.ads.AdHelper
import app.ads.AdListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATAdSourceStatusListener
import com.anythink.core.api.AdError

class AdSourceStatusListenerImpl
    : ATAdSourceStatusListener {

    // 开始尝试填充
    override fun onAdSourceAttempt(atAdInfo: ATAdInfo?) {
    }

    // 填充成功
    override fun onAdSourceLoadFilled(atAdInfo: ATAdInfo?) {
        // The type is always SPLASH because this listener is attached by SplashAdController; when
        // AdHelper has no listener set, the fill is dropped.
        AdHelper.listener?.onAdLoad(AdListener.AdType.SPLASH, atAdInfo)
    }

    // 填充失败
    override fun onAdSourceLoadFail(atAdInfo: ATAdInfo?, adError: AdError?) {
    }

    // 竞价开始
    override fun onAdSourceBiddingAttempt(atAdInfo: ATAdInfo?) {
    }

    // 竞价完成
    override fun onAdSourceBiddingFilled(atAdInfo: ATAdInfo?) {
    }

    // 竞价失败
    override fun onAdSourceBiddingFail(atAdInfo: ATAdInfo?, adError: AdError?) {
    }
}
