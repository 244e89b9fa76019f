/*
 * Helpers that route JSON request bodies, error reports and debug logs through the shared
 * HttpManager settings.
 */
package app.download

import android.util.Log
import app.core2.HttpManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Serializes the map with the shared Gson instance into an application/json body.
 */
fun HashMap<String, Any>.toRequestBody(): RequestBody {
    return HttpManager.gson.toJson(this).toRequestBody("application/json".toMediaTypeOrNull())
}


fun reportError(throwable: Throwable) {
    // Does nothing when no error handler is set.
    HttpManager.errorHandler?.invoke(throwable)
}

fun logDebug(tag: String, msg: String) {
    if (HttpManager.isDebug) {
        Log.i("HTTP_RAINY->$tag", msg)
    }
}
