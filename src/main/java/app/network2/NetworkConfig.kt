package app.network2

import com.welsalia.base.net.convert.CustomizeJsonAdapters
import je.x_2
import ke.d
import okhttp3.OkHttpClient
import vk.v_2
import java.util.Date
import java.util.concurrent.TimeUnit

open class NetworkConfig {

    companion object {
        const val DEFAULT_CONNECT_TIMEOUT = 10000L

        const val DEFAULT_READ_TIMEOUT = 10000L

        const val DEFAULT_WRITE_TIMEOUT = 10000L

        /**
         * Built once and shared by every client; Date fields use the given adapter.
         */
        val json: x_2 = x_2.c_2()
            .d(v.a.b)
            .d(me.b())
            .c(
                Date::class.java,
                d()
            )
            .a(CustomizeJsonAdapters())
            .i()
    }

    /**
     * Open so a subclass can swap the converter while keeping this shared json.
     */
    open fun addConverterFactory(builder: v_2.b) {
        builder.b(v.b.h(json))
    }

    open fun addLoggingInterceptor(
        builder: OkHttpClient.Builder
    ) {
        // Logging stays at NONE here; a subclass overrides this to change the level or drop the
        // interceptor.
        builder.addInterceptor(
            x.b().also { it.d(x.b.b_2.NONE) }
        )
    }

    fun genRetrofitClient(
        baseUrl: String,
        connectTimeout: Long = DEFAULT_CONNECT_TIMEOUT,
        readTimeout: Long = DEFAULT_READ_TIMEOUT,
        writeTimeout: Long = DEFAULT_WRITE_TIMEOUT
    ): v_2 {
        val builder = v_2.b().apply { c(baseUrl) }

        // Each timeout is in milliseconds, so the 10000 defaults give ten seconds per phase.
        val client = OkHttpClient.Builder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
            .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
            .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
            .apply { addLoggingInterceptor(this) }
            .build()

        // The client must be attached before the builder is finished, or the timeouts and
        // interceptor set above would not apply.
        builder.h(client)
        addConverterFactory(builder)

        return builder.f()
    }
}
