/*
 * Sends HTTP logging text to the debug log when AppConfig.isDebug holds and to each listener in
 * AppConfig.listeners. createInterceptor stores the interceptor it builds, so setLevel only works
 * after it has run and changes only the most recent interceptor.
 */
package app.network3

import app.core2.AppConfig
import app.download.logDebug
import logging.LoggingInterceptor
import net.torranor.HttpLogLevel

object LogManager {
    const val TAG = "LogInterceptor"
    private lateinit var mInterceptor: LoggingInterceptor
    fun log(message: String) {
        val log = AppConfig
        if (log.isDebug) logDebug(TAG, message)
        log.listeners.forEach { it.invoke(message) }
    }

    fun createInterceptor(@HttpLogLevel level: Int): LoggingInterceptor {
        val interceptor = LoggingInterceptor { log(it) }
        interceptor.setLevel(HttpLogLevel.mapper.toLevel(level))
        this.mInterceptor = interceptor
        return interceptor
    }

    fun setLevel(level: LoggingInterceptor.Level) {
        mInterceptor.setLevel(level)
    }
}
