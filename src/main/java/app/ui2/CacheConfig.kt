/*
 * Holds two mutable process-wide settings: a limit and a millisecond timeout.
 */
package app.ui2

object CacheConfig {
    var limit: Int = -1

    var timeoutMillis: Long = 500L
}
