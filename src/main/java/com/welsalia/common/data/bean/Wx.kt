/*
 * Holds WeChat replies: the OAuth token, the user profile and the pay parameters.
 */
package com.welsalia.common.data.bean

/** WeChat's OAuth token reply; an error reply carries only errcode and errmsg. */
data class WxTokenBean(
    val access_token: String?,
    val errcode: String?,
    val errmsg: String?,
    val expires_in: Int?,
    val refresh_token: String?,
    val openid: String?,
    val scope: String?,
    val unionid: String?,
)

data class WxUserInfoBean(
    val city: String?,
    val country: String?,
    val headimgurl: String?,
    val nickname: String?,
    val openid: String?,
    val privilege: List<String>?,
    val province: String?,
    val sex: Int?,
    val unionid: String?,
)

/**
 * Every field is nullable, so a partial set of pay parameters can still be constructed; readers
 * must check each value for null.
 */
data class WxPayBean(
    val appId: String?,
    val partnerId: String?,
    val prepayId: String?,
    val nonceStr: String?,
    val timeStamp: String?,
    val packageValue: String?,
    val sign: String?,
)
