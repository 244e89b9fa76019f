/*
 * Builds one statistics record from an event and passes it to StatisticsLib, storing the JSON
 * parameters' text as the session id.
 */
package ahzy.common.callbacks

import app.statistics.StatisticsLib
import logging.Logger
import org.json.JSONObject
import statistics.StatisticsEntity

suspend fun addStatisticsCoroutine(
    tag: String?,
    eventType: String,
    eventValue: String?,
    param: JSONObject?
) {
    Logger.debug("addStatistics, action: $tag")
    val statisticsEntity = StatisticsEntity()
    // Type, tag and value are each cut to their first 50 characters, so a 60-character type keeps
    // indices 0 to 49, while a null tag or value stays null.
    statisticsEntity.eventType = if (eventType.length > 50) eventType.substring(0, 50) else eventType
    statisticsEntity.eventTag = if ((tag != null) && (tag.length > 50)) tag.substring(0, 50) else tag
    statisticsEntity.eventData =
        if ((eventValue != null) && (eventValue.length > 50)) eventValue.substring(0, 50) else eventValue
    statisticsEntity.sessionId = param?.toString()
    StatisticsLib.addStatistics(statisticsEntity)
}
