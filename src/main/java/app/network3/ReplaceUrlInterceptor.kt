/*
 * Redirects a request when it carries the DynamicHeadKeys.baseUrlKey header: the header's value
 * replaces the scheme and host, the path and query of the original URL stay, and the header is
 * stripped before the request proceeds.
 */
package app.network3

import app.download.logDebug
import app.download.reportError
import net.torranor.DynamicHeadKeys
import java.net.URL
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class ReplaceUrlInterceptor : Interceptor {
    companion object {
        const val HTTPS_PREFIX = "https://"
        const val HTTP_PREFIX = "http://"
        const val HTTPS_SCHEME = "https"
        const val HTTP_SCHEME = "http"
    }

    /**
     * Only the host of newUrl is used; java.net.URL throws MalformedURLException for a value
     * without a known protocol, which the caller's runCatching reports.
     */
    private fun HttpUrl.Builder.updateHost(newUrl: String) {
        val uri = URL(newUrl)
        host(uri.host)
    }

    /**
     * Any value starting with neither prefix falls back to https, e.g. "example.com" sets the
     * scheme to https.
     */
    private fun HttpUrl.Builder.updateScheme(newUrl: String) {
        when {
            newUrl.startsWith(HTTPS_PREFIX) -> {
                scheme(HTTPS_SCHEME)
            }

            newUrl.startsWith(HTTP_PREFIX) -> {
                scheme(HTTP_SCHEME)
            }

            else -> {
                scheme(HTTPS_SCHEME)
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val urlHeaders = request
            .headers
            .filter { it.first == DynamicHeadKeys.baseUrlKey }
        if (urlHeaders.isEmpty()) return chain.proceed(request)
        val oldBaseUrl = request.url
        val newBaseUrl = oldBaseUrl.newBuilder().apply {
            logDebug("ReplaceUrlInterceptor", "change base url")
            // Only the first matching header is read; if parsing throws, the error is reported and
            // the request still proceeds, possibly with the scheme already changed.
            runCatching {
                updateScheme(urlHeaders.first().second)
                updateHost(urlHeaders.first().second)
            }.onFailure(::reportError)
        }
        return chain
            .proceed(
                request
                    .newBuilder()
                    .removeHeader(DynamicHeadKeys.baseUrlKey)
                    .url(newBaseUrl.build())
                    .build()
            )
    }
}
