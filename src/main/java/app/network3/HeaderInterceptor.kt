/*
 * Wraps a fixed header map in an OkHttp interceptor that adds every entry to each request before
 * proceeding.
 */
package app.network3

import okhttp3.Interceptor
import okhttp3.Response

object HeaderInterceptor {
    fun addHeaders(
        map: Map<String, String>,
        chain: Interceptor.Chain
    ): Response {
        // addHeader appends, so any same-named header already on the request stays.
        val request =
            chain.request().newBuilder().apply { map.forEach { (key, value) -> addHeader(key, value) } }
        return chain.proceed(request.build())
    }

    fun createInterceptor(map: Map<String, String>): Interceptor {
        return Interceptor { addHeaders(map, it) }
    }
}
