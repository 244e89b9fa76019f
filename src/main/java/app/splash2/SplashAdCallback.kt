/*
 * Redeclares the AnyThink splash listener's callbacks under an app interface and pairs it with a
 * nested holder of default handlers. Implementers call the matching SplashAdListenerDefaults
 * function from each override, passing themselves as the first argument. Every default body is
 * empty, so such a call currently has no effect.
 */
package app.splash2

import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener

interface SplashAdCallback : ATSplashAdListener {
    /**
     * 接口回调：广告点击
     * @params ATAdInfo 广告的信息
     */
    override fun onAdClick(atAdInfo: ATAdInfo?)

    /**
     * 接口回调：广告关闭
     * @params ATAdInfo 广告的信息
     */
    override fun onAdDismiss(atAdInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?)

    /**
     * 接口回调：加载超时
     */
    override fun onAdLoadTimeout()

    /**
     * 接口回调：广告缓存加载成功
     * @params boolean 广告是否超时加载回来的
     */
    override fun onAdLoaded(isTimeout: Boolean)

    /**
     * 接口回调：广告被成功展示
     * @params ATAdInfo 广告的信息
     */
    override fun onAdShow(atAdInfo: ATAdInfo?)

    /**
     * 接口回调：广告请求失败
     * @params AdError 广告的错误详情
     */
    override fun onNoAdError(adError: AdError?)

    /**
     * SplashAdListener的默认实现
     *
     */
    class SplashAdListenerDefaults{
        // Functions live on the companion, so they are called through the class name with no
        // instance, as SplashActivity does.
        companion object {
            fun onAdClick(callback: SplashAdCallback, atAdInfo: ATAdInfo?) {
            }

            fun onAdDismiss(callback: SplashAdCallback,atAdInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) {
            }

            fun onAdLoadTimeout(callback: SplashAdCallback) {
            }

            fun onAdLoaded(callback: SplashAdCallback,isTimeout: Boolean) {
            }

            fun onAdShow(callback: SplashAdCallback,atAdInfo: ATAdInfo?) {
            }

            fun onNoAdError(callback: SplashAdCallback,adError: AdError?) {
            }
        }

    }

}
