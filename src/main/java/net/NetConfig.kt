package net

/**
 * Network settings: the backend's base URL, WeChat's OAuth and QQ's open-API base URLs and the headers
 * every request carries ("Authorization" = the user's token; a null value is not sent).
 * Tests and the start command point the URLs at the backend stand-in.
 */
object NetConfig {

    @JvmStatic
    var baseUrl: String = System.getProperty("app.baseUrl") ?: "http://127.0.0.1:8080/"

    @JvmStatic
    var wechatBaseUrl: String = System.getProperty("app.wechatBaseUrl") ?: "https://api.weixin.qq.com/"

    @JvmStatic
    var qqBaseUrl: String = System.getProperty("app.qqBaseUrl") ?: "https://graph.qq.com/"

    @JvmStatic
    val headerParams: MutableMap<String, String?> = mutableMapOf()
}
