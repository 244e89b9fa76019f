package app.statistics

/** Takes recorded events (AhzyLib.recordEvent); nothing here reads them back, so none is kept. */
class StatisticsRecorder private constructor() {

    /**
     * Keeps nothing; every argument is discarded.
     */
    fun record(eventType: Int, value: Long, count: Int, eCpmPerMille: Int) {
    }

    companion object {
        private val instance = StatisticsRecorder()

        @JvmStatic
        fun getInstance() = instance
    }
}
