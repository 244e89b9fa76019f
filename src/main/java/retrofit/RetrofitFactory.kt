/*
 * Builds a Retrofit instance when initialize runs. It reads the request config from AppConfig,
 * then makes an OkHttp client with the configured timeouts and interceptors. Next it builds
 * Retrofit against the config's base URL, adding a call adapter factory if a subclass supplies
 * one. Any failure is caught and reported. createService and subclass code need initialize to have
 * succeeded first, since retrofit is lateinit.
 */
package retrofit

import android.content.Context
import app.core2.AppConfig
import app.download.logDebug
import app.download.reportError
import app.network3.HeaderInterceptor
import app.network3.LogManager
import app.network3.ReplaceUrlInterceptor
import app.network3.TimeoutInterceptor
import net.torranor.RequestConfig
import okhttp3.OkHttpClient
import retrofit2.CallAdapter
import retrofit2.Retrofit

abstract class RetrofitFactory<T : Any>(
) : Tracker() {
    companion object {
        private const val TAG = "RetrofitFactory"
    }

    lateinit var retrofit: Retrofit
        private set
    private lateinit var config: RequestConfig


    override fun initialize(context: Context) {
        logDebug(TAG, "create retrofit factory")
        runCatching {
            // This must be assigned before createClientBuilder and createRetrofit run, because
            // both read it.
            config = AppConfig.instance.config
            val okHttpBuilder: OkHttpClient.Builder = createClientBuilder()
            retrofit = createRetrofit(okHttpBuilder)
        }.onFailure {
            reportError(it)
        }
    }

    private fun createClientBuilder(): OkHttpClient.Builder {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(config.connectTime.value, config.connectTime.unit)
        builder.readTimeout(config.readTime.value, config.readTime.unit)
        builder.writeTimeout(config.writeTime.value, config.writeTime.unit)
        // As a network interceptor, logging sees each network request; the following application
        // interceptors run in the order added.
        builder.addNetworkInterceptor(LogManager.createInterceptor(AppConfig.instance.maxRetry))
        builder.addInterceptor(HeaderInterceptor.createInterceptor(config.heard))
        builder.addInterceptor(ReplaceUrlInterceptor())
        builder.addInterceptor(TimeoutInterceptor())
        return builder
    }

    private fun createRetrofit(okHttpBuilder: OkHttpClient.Builder): Retrofit {
        val builder = Retrofit.Builder()
            .client(okHttpBuilder.build())
        // A null result adds no factory, leaving Retrofit's built-in call adapters.
        createCallAdapterFactory()?.let {
            builder.addCallAdapterFactory(it)
        }
        return builder
            .baseUrl(config.baseUrl)
            .build()
    }

    protected open fun createCallAdapterFactory(): CallAdapter.Factory? {
        return null
    }

    abstract fun createApi(): T

    fun <S : Any> createService(service: Class<S>) = retrofit.create(service)
}
