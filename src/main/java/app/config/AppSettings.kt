/*
 * Groups string constants: distribution channel names, app store package names, upper-case device
 * brand names, and keys named for ad show counts, log upload, login methods and payment.
 */
package app.config

/**
 * app配置
 */
object AppSettings {

    // 渠道
    const val ALIPAY_CHANNEL = "alipay"
    const val TEST_CHANNEL = "test"

    /**
     * These six channels are listed in the same order as the six store package names below.
     */
    const val XIAOMI_CHANNEL = "xiaomi"
    const val HUAWEI_CHANNEL = "huawei"
    const val VIVO_CHANNEL = "vivo"
    const val OPPO_CHANNEL = "oppo"
    const val QQ_CHANNEL = "qq"
    const val BAIDU_CHANNEL = "baidu"

    // 应用商店
    const val XIAOMI_MARKET_PACKAGE = "com.xiaomi.market"
    const val HUAWEI_MARKET_PACKAGE = "com.huawei.appmarket"
    /**
     * The vivo channel's store entry, whose package name does not carry the brand name.
     */
    const val BBK_APPSTORE_PACKAGE = "com.bbk.appstore"
    const val OPPO_MARKET_PACKAGE = "com.oppo.market"
    const val TENCENT_QQ_DOWNLOADER_PACKAGE = "com.tencent.android.qqdownloader"
    const val BAIDU_APPSEARCH_PACKAGE = "com.baidu.appsearch"

    // 品牌常量
    const val BRAND_HUAWEI = "HUAWEI"
    const val BRAND_HONOR = "HONOR"
    const val BRAND_OPPO = "OPPO"
    const val BRAND_VIVO = "VIVO"
    const val BRAND_XIAOMI = "XIAOMI"


    /**
     * AD_SHOW_COUNT_KEY carries an sp_ prefix that the other keys here lack.
     */
    const val AD_SHOW_COUNT_KEY = "sp_ad_show_count"
    const val UPLOAD_LOG_KEY = "upload_log"
    const val WECHAT_LOGIN_KEY = "wechat_login"
    const val QQ_LOGIN_KEY = "qq_login"
    const val QQ_AUTO_LOGIN_KEY = "qq_auto_login"
    const val QQ_CODE_LOGIN_KEY = "qq_code_login"
    const val WEPAY_KEY = "wepay"


}
