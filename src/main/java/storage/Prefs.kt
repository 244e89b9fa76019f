package storage

import app.ext.getBooleanPreference
import app.ext.setPreferenceAndApply
import app.util.AppHolder

/**
 * The app's preferences (app.ext's file) without a Context at hand.
 */
object Prefs {

    /**
     * Goes through the application, so it works before any activity exists.
     */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = AppHolder.getApp().setPreferenceAndApply(key, value)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean = AppHolder.getApp().getBooleanPreference(key, defaultValue)
}
