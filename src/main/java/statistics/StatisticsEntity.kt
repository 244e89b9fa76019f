package statistics

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "t_statistics",
)
class StatisticsEntity {
    companion object {
        /**
         * These are the values of syncFlag, and the column default of 1 matches SYNCED.
         */
        const val NOT_SYNCED = 0

        const val SYNCED = 1
    }

    /** 自增id 统计事件列表主键id */
    @PrimaryKey(autoGenerate = true)
    var rowId: Long? = null

    /** 统计事件类型 */
    var eventType: String? = null

    /** 统计事件key */
    var eventKey: String? = null

    /** 统计事件标签 */
    var eventTag: String? = null

    /** 统计事件数据 */
    var eventData: String? = null

    /** 创建时间 */
    var createdTime: Long = 0L

    /** 事件触发次数 */
    var eventCount: Int = 0

    /** session id */
    var sessionId: String? = null

    /** 同步标志 */
    @ColumnInfo(defaultValue = "1", typeAffinity = ColumnInfo.INTEGER)
    var syncFlag: Int = SYNCED

}
