/*
 * Builds Retrofit clients whose OkHttp client has millisecond timeouts and whose bodies are
 * converted through one shared Moshi instance. genRetrofitClient sets the base URL and timeouts,
 * then calls two open hooks: one adds logging before the OkHttp client is built, the other adds
 * the converter before Retrofit is built. Subclasses override these hooks to change logging or
 * conversion.
 */
package app.network2

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.welsalia.base.net.convert.CustomizeJsonAdapters
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.Date
import java.util.concurrent.TimeUnit

open class NetworkConfig {

    companion object {
        /**
         * All three defaults are in milliseconds, because genRetrofitClient passes them with
         * TimeUnit.MILLISECONDS, so 10000 means 10 seconds.
         */
        const val DEFAULT_CONNECT_TIMEOUT = 10000L

        const val DEFAULT_READ_TIMEOUT = 10000L

        const val DEFAULT_WRITE_TIMEOUT = 10000L

        /**
         * Moshi consults adapters in the order they were added. The custom adapters come first,
         * then the Date adapter, and the reflective Kotlin factory is last, acting as the fallback
         * for any other type.
         */
        val json: Moshi = Moshi.Builder()
            .add(CustomizeJsonAdapters())
            .add(
                Date::class.java,
                Rfc3339DateJsonAdapter()
            )
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    open fun addConverterFactory(builder: Retrofit.Builder) {
        builder.addConverterFactory(MoshiConverterFactory.create(json))
    }

    open fun addLoggingInterceptor(
        builder: OkHttpClient.Builder
    ) {
        // Level NONE makes this interceptor log nothing, so a subclass must override this hook to
        // see traffic.
        builder.addInterceptor(
            HttpLoggingInterceptor().also { it.level = HttpLoggingInterceptor.Level.NONE }
        )
    }

    fun genRetrofitClient(
        baseUrl: String,
        connectTimeout: Long = DEFAULT_CONNECT_TIMEOUT,
        readTimeout: Long = DEFAULT_READ_TIMEOUT,
        writeTimeout: Long = DEFAULT_WRITE_TIMEOUT
    ): Retrofit {
        val builder = Retrofit.Builder().apply { baseUrl(baseUrl) }

        val client = OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .apply { addLoggingInterceptor(this) }
            .build()

        builder.client(client)
        addConverterFactory(builder)

        return builder.build()
    }
}
