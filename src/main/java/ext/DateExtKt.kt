package ext

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This time in milliseconds formatted with [pattern], in the device's time zone.
 */
fun Long.toDateString(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/**
 * This uses a 24-hour clock; for example, 0L gives 1970-01-01 08:00:00 on a device at UTC+8.
 */
fun Long.toTimeString(): String = toDateString("yyyy-MM-dd HH:mm:ss")
