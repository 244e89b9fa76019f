package net

import app.network2.NetworkConfig

/** Creates RequestApi; its calls give full URLs, so the base URL only fills Retrofit's slot. */
class RequestApiModule : NetworkConfig() {

    /**
     * Retrofit requires a base URL here even though every RequestApi call passes a full URL.
     */
    fun createRequestApi(): RequestApi = genRetrofitClient(NetConfig.wechatBaseUrl).create(RequestApi::class.java)
}
