/*
 * Holds upper-case values for audit and online states, the digits "0" and "1", the type names QQ,
 * PHONE and WECHAT, and purchase keys.
 */
package app.config

object ProductKeys {

    const val AUDITING = "AUDITING"
    const val ONLINE = "ONLINE"

    const val STATUS_ZERO = "0"
    const val STATUS_ONE = "1"

    const val QQ_TYPE = "QQ"

    const val DEVICE_NUM_KEY = "DEVICE_NUM"

    const val PHONE_TYPE = "PHONE"

    const val WECHAT_TYPE = "WECHAT"

    const val BUY_DURATION_KEY = "BUY_DURATION"

    const val BUY_COUNT_KEY = "BUY_COUNT"

    const val SINGLE_USE_KEY = "SINGLE_USE"
}
