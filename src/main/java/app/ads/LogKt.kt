/*
 * Five extension functions each pass a message to a receiver method and then forward it through
 * reportLog, tagged with a level name and wrapped as JSON under "msg".
 */
package app.ads

import org.json.JSONObject
import zk.b.b_2

// 将日志同步上报
private fun reportLog(tag: String, msg: String) {
    u0.f_2.n(
        "log", tag, null, JSONObject().apply {
            put("msg", msg)
        }
    )
}

fun b_2.logDebug(msg: String) {
    a(msg)
    reportLog("debug", msg)
}

fun b_2.logVerbose(msg: String) {
    u(msg)
    reportLog("verbose", msg)
}

fun b_2.logWarn(msg: String) {
    x(msg)
    reportLog("warn", msg)
}

fun b_2.logError(msg: String) {
    d(msg)
    reportLog("error", msg)
}

fun b_2.logInfo(msg: String) {
    k(msg)
    reportLog("info", msg)
}
