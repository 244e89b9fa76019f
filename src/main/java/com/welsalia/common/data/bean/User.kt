package com.welsalia.common.data.bean

/** The signed-in user as the backend sends it; mStatus is the VIP flag. */
data class User(
    val id: Long? = null,
    var token: String? = null,
    val mStatus: Boolean? = null,
    val packetId: Long = 0,
    val nickName: String? = null,
    val avatarUrl: String? = null,
    val expireTime: String? = null,
)
