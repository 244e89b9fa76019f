/*
 * Builds the Retrofit client for MainApi and adds two hooks to NetworkConfig's setup: an
 * interceptor that stamps the shared headers, and a call adapter that turns error replies into
 * failures. An error reply is parsed as CommonResponse, posted on EventBus, then passed to the
 * caller's onFailure as ErrorFactory.serverError.
 */
package net

import app.error.ErrorFactory
import app.network2.NetworkConfig
import com.welsalia.base.net.CommonResponse
import com.welsalia.common.net.MainApi
import event.ResponseExceptionEvent
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.Timeout
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Creates MainApi on NetConfig.baseUrl. Every request carries NetConfig.headerParams; a failure
 * reply (HTTP status >= 400 with {"code","msg"}) is posted as ResponseExceptionEvent, then thrown as
 * app.error.ApiException.
 */
class ApiModule : NetworkConfig() {

    override fun addLoggingInterceptor(builder: OkHttpClient.Builder) {
        super.addLoggingInterceptor(builder)
        // Reads headerParams on every request, so a changed token applies to the next call.
        // header() replaces any earlier value of that name, and null values are skipped.
        builder.addInterceptor { chain ->
            val request = chain.request().newBuilder()
            NetConfig.headerParams.forEach { (k, v) -> if (v != null) request.header(k, v) }
            chain.proceed(request.build())
        }
    }

    override fun addConverterFactory(builder: Retrofit.Builder) {
        builder.addCallAdapterFactory(ServerErrorCallAdapterFactory())
        super.addConverterFactory(builder)
    }

    fun createMainApi(): MainApi = genRetrofitClient(NetConfig.baseUrl).create(MainApi::class.java)

    private class ServerErrorCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Only Call<T> return types are wrapped. Returning null lets Retrofit ask the next
            // factory.
            if (getRawType(returnType) != Call::class.java) return null
            // For Call<User>, responseType is User, which the converter then decodes.
            val responseType = getParameterUpperBound(0, returnType as ParameterizedType)
            return object : CallAdapter<Any, Call<Any>> {
                override fun responseType(): Type = responseType
                override fun adapt(call: Call<Any>): Call<Any> = ServerErrorCall(call)
            }
        }
    }

    private class ServerErrorCall(private val delegate: Call<Any>) : Call<Any> {
        override fun enqueue(callback: Callback<Any>) {
            delegate.enqueue(object : Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // Statuses below 400, 3xx included, pass through untouched.
                    if (response.code() < 400) return callback.onResponse(this@ServerErrorCall, response)
                    // A missing body or one that is not CommonResponse JSON falls back to the
                    // status code and the HTTP reason phrase, for example code "404".
                    val body = runCatching {
                        NetworkConfig.json.adapter(CommonResponse::class.java)
                            .fromJson(response.errorBody()!!.string())
                    }.getOrNull() ?: CommonResponse(response.code().toString(), response.message())
                    // The event is posted before onFailure, on the thread delivering the response.
                    EventBus.getDefault().post(ResponseExceptionEvent(body.msg))
                    callback.onFailure(this@ServerErrorCall, ErrorFactory.serverError(body))
                }

                override fun onFailure(call: Call<Any>, t: Throwable) = callback.onFailure(this@ServerErrorCall, t)
            })
        }

        /**
         * Synchronous execute skips the mapping, so an error status comes back as a plain
         * Response.
         */
        override fun execute(): Response<Any> = delegate.execute()
        /**
         * Wraps the clone again, so a retried call keeps the error mapping.
         */
        override fun clone(): Call<Any> = ServerErrorCall(delegate.clone())
        override fun isExecuted() = delegate.isExecuted
        override fun cancel() = delegate.cancel()
        override fun isCanceled() = delegate.isCanceled
        override fun request(): Request = delegate.request()
        override fun timeout(): Timeout = delegate.timeout()
    }
}
