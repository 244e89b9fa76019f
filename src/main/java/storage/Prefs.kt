package storage

import app.ext.getBoolean2
import app.ext.setPreferenceAndApply
import app.util.AppHolder

/**
 * The app's preferences (app.ext's file) without a Context at hand.
 */
object Prefs {

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = AppHolder.getApp().setPreferenceAndApply(key, value)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = AppHolder.getApp().getBoolean2(key, defaultValue)
}
