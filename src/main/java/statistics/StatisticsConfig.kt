package statistics

/** How StatisticsLib uploads: the app's callback sends a batch and says whether it went. */
data class StatisticsConfig(
    val isDebug: Boolean = false,
    val statisticsCallback: StatisticsCallback,
)

/**
 * Supplied by the app. upload suspends and returns true only when the batch was sent.
 */
interface StatisticsCallback {
    suspend fun upload(statisticsEntityList: List<StatisticsEntity>): Boolean

    val userId: String

    val versionCode: Int
}
