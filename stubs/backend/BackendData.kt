// Stand-in for the app's backend and WeChat's OAuth server: the records and settings BackendServer keeps in memory.
package backend

import java.time.LocalDateTime

/** A good of the catalogue; groupId null = offered in every goods group. days: VIP time a BUY_DURATION good gives; count: uses a BUY_COUNT/SINGLE_USE good gives. */
data class Good(
    val id: Long,
    val name: String,
    val realPrice: Double,
    val originalPrice: Double?,
    val type: String = "BUY_DURATION",
    val groupId: String? = null,
    val bottomCopy: String? = null,
    val displaySwitch: Boolean = true,
    val selectedSwitch: Boolean = false,
    val sort: Int? = null,
    val days: Long = 0,
    val count: Int = 0,
)

/** One ad operation; "1" = on. */
data class AdOp(
    val auditStatus: String = "0",
    val memberStatus: String = "0",
    val onlineStatus: String = "0",
    val numValue: Int? = null,
)

/** What checkUpdate answers; the default (versionCode 0, every switch off) means "no update". */
data class Update(
    val versionCode: Int = 0,
    val content: String? = null,
    val url: String? = null,
    val installPackageSwitch: Boolean = false,
    val forceStatus: Boolean = false,
    val lowerLimit: Int? = null,
    val upperLimit: Int? = null,
    val recommendStatus: Boolean = false,
    val remindCount: Int = 0,
    val tipsStatus: Boolean = false,
)

/** An order; payChannel is WEPAY or ALIPAY. paid only through BackendServer.markPaid. */
class Order(
    val orderId: Long,
    val outTradeNo: String,
    val prepayId: String?,
    val payChannel: String,
    val good: Good,
    val money: Double,
    val userId: Long?,
    val appId: String?,
    val deviceId: String?,
    val channelId: String?,
) {
    @Volatile
    var paid = false
        internal set
    internal var granted = false
    override fun toString() = "Order($orderId, $outTradeNo, $prepayId, $payChannel, good=${good.id}, $money, user=$userId, paid=$paid)"
}

internal class UserRec(val id: Long, val packetId: Long, val identity: String) {
    var nickName: String? = null
    var avatarUrl: String? = null
    var vipUntil: LocalDateTime? = null
    var count = 0
}

internal class WxAccount(val account: String, val nickname: String, val headimgurl: String)

internal class WxToken(val accessToken: String, val openid: String, val unionid: String, val account: WxAccount)
