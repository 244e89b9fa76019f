/*
 * Holds the payment data: an order request, the WeChat and Alipay order replies, an order-status
 * reply, and the goods list with a selectable wrapper for display.
 */
package com.welsalia.common.data.bean

import androidx.databinding.ObservableBoolean

/** packetId is the goods id, userPacketId the user's. */
data class PayOrderReq(
    val channelId: String,
    val deviceId: String,
    val packetId: Long?,
    val userPacketId: Long?,
    val money: Double,
    val goodName: String? = null,
    val appId: String? = null,
)

/**
 * The package field is written in backticks because package is a Kotlin keyword.
 */
data class SignMap(
    val appid: String,
    val partnerid: String,
    val prepayid: String,
    val nonceStr: String,
    val timeStamp: String,
    val `package`: String,
    val sign: String,
)

data class WePayOrderResp(val signMap: SignMap, val outTradeNo: String)

/** body is the Alipay order string. */
data class AlipayOrderResp(val body: String)

data class OrderStatusWithOutTokenResp(
    val outTradeNo: String? = null,
    val paid: Boolean = false,
    val status: String? = null,
)

data class UserGoodTokenInfo(val count: Int = 0, val expireTime: String? = null)

data class GoodInfo(
    val id: Long,
    val name: String? = null,
    val realPrice: Double = 0.0,
    val originalPrice: Double? = null,
    val bottomCopy: String? = null,
    val displaySwitch: Boolean? = null,
    val selectedSwitch: Boolean? = null,
    val sort: Int? = null,
)

/**
 * This is not a data class, so two different wraps of the same GoodInfo are unequal. select starts
 * false and lives outside GoodInfo, so toggling it leaves GoodInfo's equality and copies
 * untouched.
 */
class GoodInfoWrap(val goodInfo: GoodInfo) {
    val select = ObservableBoolean(false)
}

enum class PayChannel { ALIPAY, WEPAY }

enum class StoreType { HCJ }
