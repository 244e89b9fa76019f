/*
 * Holds the event names for showing and clicking the float, banner and interstitial ads; each is
 * the matching AdConfig key plus a _show or _click suffix.
 */
package app.config

/**
 * 广告事件名字
 */
object AdEventName {

    const val INTERACTIVE_AD_FLOAT_SHOW = "interactive_ad_float_show"
    const val INTERACTIVE_AD_FLOAT_CLICK = "interactive_ad_float_click"

    const val INTERACTIVE_AD_BANNER_SHOW = "interactive_ad_banner_show"
    const val INTERACTIVE_AD_BANNER_CLICK = "interactive_ad_banner_click"

    const val INTERACTIVE_AD_INTERSTITIAL_SHOW = "interactive_ad_interstitial_show"
    const val INTERACTIVE_AD_INTERSTITIAL_CLICK = "interactive_ad_interstitial_click"

    /**
     * Has the same value as WebViewArgs.URL_KEY.
     */
    const val URL_KEY = "url"
}
