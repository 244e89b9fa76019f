package app.ads

import org.koin.java.KoinJavaComponent.inject
import android.app.Application
import com.welsalia.common.data.bean.AdOptionInfo
import userprefs.UserPrefs

object AdOptionManager {

    // 全局存储当前的广告配置
    var currentInfo: AdOptionInfo? = null

    /**
     * 校验操作权限
     * @param operation 操作名，对应 adOpList 中的 operation 字段
     */
    fun isOperationEnabled(operation: String): Boolean {
        // With no config loaded, every operation reads as disabled, and an operation absent from
        // adOpList is disabled too.
        val info = currentInfo ?: return false

        // 在 adOpList 中查找对应的操作
        val opItem = info.adOpList?.find { it.operation == operation }
            ?: return false

        // AUDITING checks auditStatus alone; every other appStatus, including null or unknown,
        // falls through to the member/online split below.
        if (info.appStatus == "AUDITING") {
            // 审核状态限制
            return opItem.auditStatus == "1"
        } else {
            // 非审核状态限制（区分是否为VIP）
            val isMember = UserPrefs.getUser(inject<Application>(Application::class.java).value)?.mStatus == true
            return if (isMember) {
                // VIP 成员看 memberStatus
                opItem.memberStatus == "1"
            } else {
                // 非 VIP 看 onlineStatus
                opItem.onlineStatus == "1"
            }
        }
    }

    /**
     * 根据操作名获取对应的数值配置
     * @param operation 操作名，对应 AdOption.operation
     * @return 该操作对应的 numValue，如果不存在返回 null
     */
    fun getOperationNumValue(operation: String): Int? {
        // Null covers both an unloaded config and an unknown operation; callers cannot tell them
        // apart.
        val info = currentInfo ?: return null

        // 在 adOpList 中找到对应的操作
        return info.adOpList?.find { it.operation == operation }?.numValue
    }


    /**
     * 获取当前是否处于审核状态
     */
    fun isAuditing(): Boolean = currentInfo?.appStatus == "AUDITING"

    /**
     * 获取当前是否处于线上状态
     */
    fun isOnline(): Boolean = currentInfo?.appStatus == "ONLINE"

    // --- 广告链接相关 ---

    /**
     * 根据广告源名称获取对应的 URL
     * @param key 广告源的键名
     * @return 对应的广告链接，若不存在或 currentInfo 为空则返回 null
     */
    fun getAdUrlBySource(key: String): String? {
        // The first entry whose adSource matches wins if there are duplicates.
        val info = currentInfo ?: return null

        // 从 adExtraVos 中查找对应 adSource 的 adUrl
        return info.adExtraVos?.find { it.adSource == key }?.adUrl
    }
}
