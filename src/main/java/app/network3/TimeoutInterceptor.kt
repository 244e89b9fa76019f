/*
 * Lets a request set its own connect, read and write timeouts through DynamicHeadKeys headers
 * holding milliseconds. Each header found is applied to a derived chain, and all three headers are
 * removed before the request proceeds on that chain.
 */
package app.network3

import net.torranor.DynamicHeadKeys
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response

class TimeoutInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val dynamicTimeout = request
            .headers
            .filter { it.first == DynamicHeadKeys.connectTimeKey || it.first == DynamicHeadKeys.readTimeKey || it.first == DynamicHeadKeys.writeTimeKey }
        if (dynamicTimeout.isEmpty()) return chain.proceed(request)
        // withXxxTimeout returns a new chain, so the configured one has to be kept
        var timeoutChain = chain
        val newRequest = request.newBuilder().apply {
            // If a key appears twice, the later value wins, since each call wraps the chain
            // already adjusted by earlier ones.
            dynamicTimeout.forEach {
                val value = it.second
                when (it.first) {
                    DynamicHeadKeys.connectTimeKey -> {
                        // value.toInt() throws NumberFormatException for a non-numeric value;
                        // "5000" gives a 5000 ms connect timeout.
                        timeoutChain = timeoutChain.withConnectTimeout(value.toInt(), TimeUnit.MILLISECONDS)
                        removeHeader(it.first)
                    }

                    DynamicHeadKeys.readTimeKey -> {
                        timeoutChain = timeoutChain.withReadTimeout(value.toInt(), TimeUnit.MILLISECONDS)
                        removeHeader(it.first)
                    }

                    DynamicHeadKeys.writeTimeKey -> {
                        timeoutChain = timeoutChain.withWriteTimeout(value.toInt(), TimeUnit.MILLISECONDS)
                        removeHeader(it.first)
                    }
                }
            }
        }
        // The request is rebuilt from the original here, stripping all three keys so the timeout
        // headers never reach the server.
        return timeoutChain
            .proceed(
                request
                    .newBuilder()
                    .removeHeader(DynamicHeadKeys.connectTimeKey)
                    .removeHeader(DynamicHeadKeys.readTimeKey)
                    .removeHeader(DynamicHeadKeys.writeTimeKey)
                    .build()
            )
    }

}
