package app.config

/**
 * 广告配置
 */
object AdConfig {

    /**
     * 启动页广告
     */
    const val SPLASH_AD = "splash_ad"

    /**
     * 后台启动app广告
     */
    const val BG_SPLASH_AD = "bg_splash_ad"
    /**
     * 悬浮广告
     */
    const val INTERACTIVE_AD_FLOAT = "interactive_ad_float"
    /**
     * 悬浮广告图片
     */
    const val INTERACTIVE_AD_FLOAT_IMAGE = "interactive_ad_float_image"

    /**
     * 悬浮广告链接
     */
    const val INTERACTIVE_AD_FLOAT_URL = "interactive_ad_float_url"

    /**
     * banner广告
     */
    const val INTERACTIVE_AD_BANNER = "interactive_ad_banner"
    /**
     * banner广告图片
     */
    const val INTERACTIVE_AD_BANNER_IMAGE = "interactive_ad_banner_image"

    /**
     * banner广告链接
     */
    const val INTERACTIVE_AD_BANNER_URL = "interactive_ad_banner_url"

    /**
     * 插屏广告
     */
    const val INTERACTIVE_AD_INTERSTITIAL = "interactive_ad_interstitial"
    /**
     * 插屏广告图片
     */
    const val INTERACTIVE_AD_INTERSTITIAL_IMAGE = "interactive_ad_interstitial_image"

    /**
     * 插屏广告链接
     */
    const val INTERACTIVE_AD_INTERSTITIAL_URL = "interactive_ad_interstitial_url"

    /**
     * 广告数据上传阀值
     */
    const val AD_COUNT_UPLOAD_THRESHOLD = "ad_count_upload_threshold"

}
