/*
 * Supplies app identity and a suspending batch upload with a nullable result.
 */
package app.statistics

import statistics.StatisticsEntity

interface StatisticsHelper {

    val appKey: String

    val versionCode: Int

    suspend fun uploadEntities(statisticsEntityList: List<StatisticsEntity>): Boolean?

}
