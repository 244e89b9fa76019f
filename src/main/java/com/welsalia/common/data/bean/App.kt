/*
 * Holds the shapes of the app-level backend data: an update notice, the ad switch settings grouped
 * in AdOptionInfo, and a feedback submission. These classes only carry values and have no
 * behaviour.
 */
package com.welsalia.common.data.bean

data class UpdateInfo(
    val versionCode: Int = 0,
    val content: String? = null,
    val url: String? = null,
    val installPackageSwitch: Boolean = false,
    val forceStatus: Boolean = false,
    val lowerLimit: Int? = null,
    val upperLimit: Int? = null,
    val recommendStatus: Boolean = false,
    val remindCount: Int = 0,
    val tipsStatus: Boolean? = null,
)

/** operation switches: "1" = on. */
data class AdOption(
    val operation: String,
    val auditStatus: String? = null,
    val memberStatus: String? = null,
    val onlineStatus: String? = null,
    val numValue: Int? = null,
)

data class AdExtra(val adSource: String, val adUrl: String? = null)

/**
 * Both lists are nullable, so a reader must handle null as well as an empty list.
 */
data class AdOptionInfo(
    val appStatus: String? = null,
    val adOpList: List<AdOption>? = null,
    val adExtraVos: List<AdExtra>? = null,
)

/** params is the provider's getParams(). */
data class Feedback(
    val params: String,
    val channel: String,
    val content: String,
    val deviceId: String,
    val versionCode: Int,
    val contact: String? = null,
)
