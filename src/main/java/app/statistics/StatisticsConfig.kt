/*
 * Holds immutable statistics settings, with IntRange marking allowed ranges; the gap defaults to
 * 60000 ms and only the helper has no default.
 */
package app.statistics

import androidx.annotation.IntRange

data class StatisticsConfig(
    @IntRange(from = 1)
    val gapMillSeconds: Long = 60 * 1000L,// 1分钟
    @IntRange(from = 1, to = 200)
    val maxCountOfUpload: Int = 100,
    @IntRange(from = 1)
    val maxCountOfLive: Int = 1000,
    val isNeedCloseActivityWhenCrash: Boolean = true,
    val isNeedDeviceInfo: Boolean = false,
    val statisticsHelper: StatisticsHelper
)
