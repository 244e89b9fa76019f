/*
 * Exposes one static factory that builds a logger from a context and a level, which defaults to
 * INFO. @JvmOverloads lets Java callers leave the level out.
 */
package app.logger

import android.content.Context
import dk.b

object LoggerFactory {

    @JvmStatic
    @JvmOverloads
    fun createLogger(
        context: Context,
        androidLoggerLevel: ik.b = ik.b.INFO
    ): b {
        return sj.a.d(sj.a.a(b.b_4.a(), context), androidLoggerLevel)
    }
}
