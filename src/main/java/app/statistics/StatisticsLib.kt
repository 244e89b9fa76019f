/*
 * Collects statistics events in a mutex-guarded list and uploads them through StatisticsConfig's
 * callback. Uploads happen on demand, right after an event is added, or once a minute from a
 * background loop. Without a config or callback, nothing is uploaded and events stay pending.
 * Events leave the list only after the callback reports success.
 */
package app.statistics

import android.app.Application
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import statistics.StatisticsConfig
import statistics.StatisticsEntity

/**
 * Keeps statistics events in memory until they are uploaded through the config's callback.
 * Events of type "error" are the exceptions uploadAllException sends.
 */
object StatisticsLib {
    private const val GAP_MILLIS = 60 * 1000L
    private const val MAX_COUNT_OF_UPLOAD = 100

    private var config: StatisticsConfig? = null
    private val pending = mutableListOf<StatisticsEntity>()
    private val mutex = Mutex()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var gapJob: Job? = null

    fun init(app: Application, cfg: StatisticsConfig) {
        config = cfg
    }

    /** Adds the device and app fields to an event. */
    fun addDeviceInfo(e: StatisticsEntity) {
        // Sets eventKey only when it is null, to the maker, model, Android release, app version
        // code (0 without a callback) and user id.
        e.eventKey = e.eventKey ?: "${Build.MANUFACTURER} ${Build.MODEL} Android ${Build.VERSION.RELEASE}" +
            " v${config?.statisticsCallback?.versionCode ?: 0} user ${config?.statisticsCallback?.userId ?: ""}"
    }

    suspend fun addStatistics(e: StatisticsEntity, uploadNow: Boolean = false) {
        // An event with no time or count is stamped now and counted once.
        if (e.createdTime == 0L) e.createdTime = System.currentTimeMillis()
        if (e.eventCount == 0) e.eventCount = 1
        e.syncFlag = StatisticsEntity.NOT_SYNCED
        mutex.withLock { pending.add(e) }
        if (uploadNow) uploadAll()
    }

    /** Uploads every pending event in batches; a failed batch stays pending. */
    suspend fun uploadAll() = upload { true }

    suspend fun uploadAllException() = upload { it.eventType == "error" }

    /** Uploads pending events every minute. */
    fun startGapUpload() {
        // A second call while the loop is running does not start another loop.
        if (gapJob?.isActive == true) return
        gapJob = scope.launch {
            while (isActive) {
                delay(GAP_MILLIS)
                uploadAll()
            }
        }
    }

    private suspend fun upload(filter: (StatisticsEntity) -> Boolean) {
        val callback = config?.statisticsCallback ?: return
        // Each call sends at most one batch: with 250 pending events, the first 100 go now and the
        // rest wait for the next call. The lock is released before the upload, so events added
        // meanwhile are not blocked.
        val batch = mutex.withLock { pending.filter(filter).take(MAX_COUNT_OF_UPLOAD) }
        if (batch.isEmpty()) return
        if (callback.upload(batch)) {
            batch.forEach { it.syncFlag = StatisticsEntity.SYNCED }
            mutex.withLock { pending.removeAll(batch) }
        }
    }
}
