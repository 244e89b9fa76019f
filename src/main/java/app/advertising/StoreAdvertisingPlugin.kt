/*
 * Reports a user conversion action to a store-specific backend endpoint for vivo, oppo and xiaomi
 * builds. init stores the application and base URL, and storeAdvertisingUserActionUpload chooses
 * an identifier in order: IMEI, then OAID, then a local device id. uploadAction then builds a POST
 * with signed headers and sends it through the injected RequestApi. Requests that run from the
 * OAID callback or the fallback path start their own GlobalScope coroutine, because those paths
 * are not inside the caller's suspend context.
 */
package app.advertising

import android.app.Application
import android.content.Context
import android.util.Base64
import com.squareup.moshi.Moshi
import common.CommonLib
import common.ParamsProvider
import deviceid.DeviceIds
import deviceid.OaidCallback
import deviceid.OaidHelper
import di.Injector
import http.BrandUtils
import app.ads.HttpRequests
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import net.RequestApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import sdk.platform.UserActionSdk
import typeref.TypeCapture
import app.crypto.DeviceUtils
import util.HashUtils

/**
 * mApplication and mBaseUrl are lateinit, so init must run before any upload, or access throws
 * UninitializedPropertyAccessException.
 */
class StoreAdvertisingPlugin: UserActionSdk {
    private lateinit var mApplication: Application
    private lateinit var mBaseUrl: String

    companion object {
        const val TYPE_IMEI = "IMEI"
        const val TYPE_OAID = "OAID"
        const val TYPE_OTHER = "OTHER"

        /**
         * An unknown channel gives null here, and "null" would end up in the URL; the channel
         * check in storeAdvertisingUserActionUpload rules that out.
         */
        val paths = mapOf(
            "vivo" to "/api/v2/app/send_vivo_behavior",
            "oppo" to "/api/v2/app/send_oppo_behavior",
            "xiaomi" to "/api/v2/app/send_xiaomi_behavior"
        )

        //AES/CBC加密后Base64编码，加密失败时result为null
        private fun encrypt(content: String, iv: String): String {
            var result: ByteArray? = null
            try {
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                val keySpec = SecretKeySpec("0000000000000000".toByteArray(Charsets.UTF_8), "AES")
                // The IV is the millisecond timestamp plus "aes". For example, 1700000000000 has
                // 13 characters and "aes" adds 3, which gives the 16 bytes a CBC IV needs.
                val ivSpec = IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
                cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)
                result = cipher.doFinal(content.toByteArray(Charsets.UTF_8))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // NO_WRAP keeps the output on one line so it can be sent as an HTTP header value.
            return Base64.encodeToString(result, Base64.NO_WRAP)
        }
    }

    class MapTypeToken :TypeCapture<Map<String, Any?>>(){}//用于获取Map<String, Any?>的类型以序列化

    override fun init(application: Application, baseUrl: String) {
        DeviceIds.register(application)
        this.mApplication = application
        this.mBaseUrl = baseUrl
    }

    /**
     * Nothing is sent unless the Umeng channel equals the device brand and is one of the three
     * keys in paths.
     */
    override suspend fun storeAdvertisingUserActionUpload(type: String, extras: Map<String, Any?>?) {
        val channel = CommonLib.getUmengChannel2(Injector.inject<Context>(Application::class.java).value)
        val brand = BrandUtils.getBrand()
        if(channel != brand) {
            Logger.log("storeAdvertisingUserActionUpload: channel（${channel}）" +
                    " != brand(${brand})")
            return
        }
        if(channel !in arrayOf("vivo", "oppo", "xiaomi")) return

        val imei = DeviceIds.getImei(this.mApplication).let {
            // Only for xiaomi is a non-empty IMEI replaced by its MD5 hex before sending.
            if(!it.isNullOrEmpty() && channel == "xiaomi")HashUtils.md5Hex(it)
            else it
        }
        if(imei.isNullOrEmpty()) {
            if(OaidHelper.isSupported(this.mApplication)) {
                var oaid = OaidHelper.getOaid()
                // An OAID of "0" counts the same as a missing one and triggers an asynchronous
                // fetch.
                if(oaid.isNullOrEmpty() || oaid == "0") {
                    // The callback runs outside this coroutine, so this method returns before the
                    // fetched OAID is uploaded.
                    OaidHelper.fetchOaid(mApplication, object : OaidCallback {
                        override fun onOAIDGetComplete(oaidResult: String?) {
                            if(oaidResult.isNullOrEmpty()) uploadOtherAction(channel, type, extras)
                            else GlobalScope.launch {
                                try {
                                    // Only login_type is taken from extras, and it is sent as its
                                    // string form.
                                    uploadAction(channel, TYPE_OAID, oaidResult, type, extras?.get("login_type")?.toString())
                                } catch (e: Exception) {
                                    Logger.log("onOAIDGetComplete storeAdvertisingUserActionUpload error: ${e.message}")
                                }
                            }
                        }

                        override fun onOAIDGetError(e: Exception?) {
                            Logger.log("storeAdvertisingUserActionUpload imei and oaid are null")
                            uploadOtherAction(channel, type, extras)
                        }
                    })
                }else {
                    // This direct path runs in the caller's coroutine, so exceptions thrown before
                    // the request block are not caught here.
                    uploadAction(channel, TYPE_OAID, oaid, type, extras?.get("login_type")?.toString())
                }
            }else {
                Logger.log("storeAdvertisingUserActionUpload oaid not support")
                uploadOtherAction(channel, type, extras)
            }
        }else {
            uploadAction(channel, TYPE_IMEI, imei, type, extras?.get("login_type")?.toString())
        }
    }

    /**
     * The one timeStamp value is used for the timeStamp header, the encrypted content and the IV,
     * so the server can check all three against each other.
     */
    private suspend fun uploadAction(channel: String, userIdType: String, imeiOrOaid: String, type: String, loginType: String? = null) {
        val timeStamp = System.currentTimeMillis().toString()
        HttpRequests.postJson(
            url = "$mBaseUrl${paths[channel]}"
        ).addParam(
            key = "userIdType", value = userIdType
        ).addParam(
            key = "userId", value = imeiOrOaid
        ).addParam(
            key = "cvType", value = type
        ).apply {
            // loginType is added only when it is non-null, so the key is left out entirely rather
            // than sent empty.
            loginType?.let {
                addParam(
                    key = "loginType", value = it
                )
            }
        }.addParam(
            key = "deviceNumber", value = DeviceUtils.getDeviceId(this@StoreAdvertisingPlugin.mApplication)
        ).addHeader(
            "appId", (this@StoreAdvertisingPlugin.mApplication as ParamsProvider).getAppId()
        ).addHeader(
            "timeStamp", timeStamp
        ).addHeader(
            "content", encrypt("$timeStamp${"YOUR_SIGN_SECRET"}", "${timeStamp}aes")
        ).apply {
            val moshi = Injector.inject<Moshi>(Moshi::class.java).value
            runCatching {
                val requestApi = Injector.inject<RequestApi>(RequestApi::class.java).value
                // The transport is chosen from the builder's method and body flag: GET sends
                // params as query strings, a POST without body sends form data, and anything else
                // sends JSON.
                val response = when {
                    this.method == HttpRequests.HttpMethod.Get -> {
                        requestApi.get(
                            url = this.url,
                            header = this.headers,
                            query = this.params.mapValues { it.value.toString() }
                        )
                    }
                    !this.body -> {
                        requestApi.postFormData(
                            url = this.url,
                            header = this.headers,
                            formData = this.params.mapValues { it.value.toString() }
                        )
                    }
                    else -> {
                        // MapTypeToken supplies the generic Map type so Moshi can build an adapter
                        // for the params map.
                        val body = moshi.adapter<Map<String, Any?>>(MapTypeToken().type).toJson(this.params)
                        requestApi.postBody(
                            url = this.url,
                            header = this.headers,
                            body = body.toRequestBody("application/json".toMediaTypeOrNull())
                        )
                    }
                }
                // The response is parsed as generic JSON only to check it. A null body or a null
                // parse result throws, and runCatching turns that into a logged failure.
                response.body()?.string()?.let {
                    moshi.adapter(Any::class.java).fromJson(it)!!
                }?: throw Throwable("response body is null")
            }.onSuccess {
                Logger.log("uploadAction success")
            }.onFailure { throwable ->
                Logger.log("uploadAction fail: ${throwable.message}")
            }
        }
    }

    /**
     * Used when no IMEI or OAID is available: the local device id is sent with userIdType OTHER,
     * in a separate coroutine so it can be called from non-suspend callbacks.
     */
    private fun uploadOtherAction(channel: String, type: String, extras: Map<String, Any?>?) {
        GlobalScope.launch {
            try {
                uploadAction(channel, TYPE_OTHER, DeviceUtils.getDeviceId(this@StoreAdvertisingPlugin.mApplication), type, extras?.get("login_type")?.toString())
            } catch (e: Exception) {
                Logger.log("uploadOtherAction error: ${e.message}")
            }
        }
    }
}
