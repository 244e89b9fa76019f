package app.crypto

import android.content.Context
import app.ext.getPrefs
import java.util.UUID

/** A device id made once per install and kept in the app's preferences. */
object DeviceUtils {
    private const val KEY = "sp_device_id"

    fun getDeviceId(context: Context): String {
        val sp = context.getPrefs()
        // Cleared preferences or a reinstall give a new id. apply() writes asynchronously.
        return sp.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            sp.edit().putString(KEY, it).apply()
        }
    }
}
