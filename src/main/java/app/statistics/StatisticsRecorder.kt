package app.statistics

/** Counts of recorded events by type (AhzyLib.recordEvent). */
class StatisticsRecorder private constructor() {
    val totals = mutableMapOf<Int, Long>()

    fun record(eventType: Int, value: Long, count: Int, eCpmPerMille: Int) {
        totals[eventType] = (totals[eventType] ?: 0L) + value * count * eCpmPerMille
    }

    companion object {
        private val instance = StatisticsRecorder()

        @JvmStatic
        fun getInstance() = instance
    }
}
