/*
 * Holds the login exchange: the outgoing LoginReq, the LoginResp with the user and a token, the
 * phone-code request and its reply, QQ sign-in data, and the two social login channels.
 */
package com.welsalia.common.data.bean

/**
 * User.token is a var, so the token from this reply can be stored on the user object.
 */
data class LoginResp(val user: User, val token: String)

/**
 * One request for every login route. The callers spell some fields two ways; both spellings are
 * sent: umKey/channelId, openId/openid, packet/packetSha, type/userType, wechatName/nickname,
 * wechatPicture/headImg.
 */
data class LoginReq(
    val code: String? = null,
    val umKey: String? = null,
    val deviceId: String,
    val openId: String? = null,
    val packet: String? = null,
    val type: String? = null,
    val unionId: String? = null,
    val versionCode: Int,
    val wechatName: String? = null,
    val wechatPicture: String? = null,
    val appId: String? = null,
    val invitationCode: String? = null,
    val smsCode: String? = null,
    val uuid: String? = null,
    val channelId: String? = null,
    val openid: String? = null,
    val packetSha: String? = null,
    val userType: String? = null,
    val nickname: String? = null,
    val headImg: String? = null,
)

data class SendPhoneCodeReq(val phone: String, val packetSha: String)

data class SendPhoneCodeResp(val uuid: String)

/**
 * Unlike the other beans here, these fields are in snake_case; only nickname and figureurl_qq may
 * be absent.
 */
data class QqLoginInfoBean(
    val access_token: String,
    val openid: String,
    val unionid: String,
    val nickname: String? = null,
    val figureurl_qq: String? = null,
    val appId: String,
)

enum class LoginChannel { WECHAT, QQ }
