/*
 * Builds and runs HTTP requests through a fluent builder: get, post and postJson create a
 * RequestBuilder, callers add headers and params, then execute picks the RequestApi call from
 * method and body and parses the response text with Moshi into T. GET and form posts send each
 * param as its toString text, while JSON posts serialize the whole params map. Any thrown error,
 * including a null response body or a null parse result from the !! check, comes back as
 * Result.failure instead of propagating.
 */
package app.ads

import org.koin.java.KoinJavaComponent.inject
import com.squareup.moshi.Moshi
import net.RequestApi
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import typeref.TypeCapture

@PublishedApi
internal object HttpRequests {
    enum class HttpMethod {
        Get,
        Post
    }

    fun get(url: String): RequestBuilder {
        return RequestBuilder(url = url, method = HttpMethod.Get)
    }

    fun postJson(url: String) :RequestBuilder{
        return RequestBuilder(url = url, method = HttpMethod.Post, body = true)
    }

    fun post(url: String):RequestBuilder{
        return RequestBuilder(url = url, method = HttpMethod.Post)
    }


    @PublishedApi
    internal class RequestBuilder(
        val url: String,
        val method: HttpMethod,
        val body: Boolean = false
    ) {
        var headers = mutableMapOf<String, String>()
        var params = mutableMapOf<String, Any>()

        /**
         * A repeated key overwrites the earlier value; returning this lets calls be chained.
         */
        fun addHeader(key: String, value: String): RequestBuilder {
            headers[key] = value
            return this
        }

        fun addParam(key: String, value: Any): RequestBuilder {
            params[key] = value
            return this
        }

        @PublishedApi
        internal class ParamsTypeToken : TypeCapture<Map<String, Any>>()

        suspend inline fun <reified T> execute(): Result<T> {
            val moshi = inject<Moshi>(Moshi::class.java).value
            return try {
                val api = inject<RequestApi>(RequestApi::class.java).value
                val res = if (method == HttpMethod.Get) {
                    api.get(url, params.mapValues { it.value.toString() }, headers)
                } else {
                    if (!body) {
                        api.postFormData(url, params.mapValues { it.value.toString() }, headers)
                    } else {
                        // The captured Map<String, Any> type gives Moshi the full parameterized
                        // type, which a plain class reference would lose.
                        val type = moshi.adapter<Map<String, Any>>(ParamsTypeToken().getType())
                        api.postBody(
                            url,
                            type.toJson(params)
                                .toRequestBody("application/json".toMediaTypeOrNull()),
                            headers
                        )
                    }
                }
                val str = res.body()?.string() ?: return Result.failure(Throwable("response body is null"))

                // The adapter is looked up by T's erased class, so generic arguments of T are not
                // seen during parsing.
                Result.success(moshi.adapter(T::class.java).fromJson(str)!!)

            } catch (e: Throwable) {
                Result.failure(e)
            }
        }
    }
}
