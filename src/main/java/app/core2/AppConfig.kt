/*
 * Process-wide settings live in one object: the application context, an optional tracker and error
 * callback, a shared Gson and RequestConfig, route listeners, and debug and retry values.
 */
package app.core2

import android.app.Application
import com.google.gson.Gson
import net.torranor.HttpLogLevel
import net.torranor.RequestConfig
import tracking.Tracker

object AppConfig {
    /**
     * Must be assigned before any RequestFactory WorkManager call, because reading an unassigned
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var context: Application

    var tracker: Tracker? = null
    var errorHandler: ((throwable: Throwable) -> Unit)? = null

    // 全局gson
    val gson = Gson()

    // requestConfig
    val config = RequestConfig()

    val listeners = arrayListOf<((routeName: String) -> Unit)>()

    // 是否debug
    var isDebug: Boolean = true

    @HttpLogLevel
    var maxRetry: Int = 4
}
