/*
 * Wraps the app's private SharedPreferences file in typed get and set helpers for Context and
 * Fragment, with objects stored as Moshi JSON strings. Every write goes through setPreference,
 * which picks the editor's put method by the value's runtime type, then either applies or commits.
 * Fragment versions forward to their context and do nothing, or return null, when no context is
 * attached. Readers fall back to the given default when a key is absent.
 */
package app.ext

import android.content.Context
import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import com.squareup.moshi.Moshi

/**
 * Every helper here uses this one file, named after the package, so all keys share one namespace
 * across the app.
 */
fun Context.getPrefs(): SharedPreferences {
    return getSharedPreferences(packageName, Context.MODE_PRIVATE)
}

// Puts the value by its type into an editor; the caller still has to apply or commit it.
fun Context.setPreference(key: String, value: Any): SharedPreferences.Editor {
    val editor = getPrefs().edit()

    // A value of any other type, such as a Double, matches no branch, so the returned editor holds
    // no change.
    when (value) {
        is Int -> editor.putInt(key, value)
        is String -> editor.putString(key, value)
        is Long -> editor.putLong(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Float -> editor.putFloat(key, value)
        is Set<*> -> editor.putStringSet(key, value as Set<String>)
    }
    return editor
}

fun Context.setPreferenceAndApply(key: String, value: Any) {
    // apply writes in the background and returns nothing; commit below writes at once and returns
    // a success flag, which is dropped here.
    setPreference(key, value).apply()
}

fun Fragment.setPreferenceAndApply(key: String, value: Any) {
    context?.setPreferenceAndApply(key, value)
}

fun Context.setPreferenceAndCommit(key: String, value: Any) {
    setPreference(key, value).commit()
}

fun Fragment.setPreferenceAndCommit(key: String, value: Any) {
    context?.setPreferenceAndCommit(key, value)
}

/**
 * T::class.java is the erased class, so for a List<Foo> the adapter is looked up by List alone.
 * The JSON string is then stored like any other string.
 */
inline fun <reified T> Context.putJson(moshi: Moshi, key: String, value: T) {
    return setPreferenceAndApply(key, moshi.adapter(T::class.java).toJson(value))
}

inline fun <reified T> Fragment.putJson(moshi: Moshi, key: String, value: T?) {
    return setPreferenceAndApply(key, moshi.adapter(T::class.java).toJson(value))
}

inline fun <reified T> Context.putJsonCommit(moshi: Moshi, key: String, value: T) {
    return setPreferenceAndCommit(key, moshi.adapter(T::class.java).toJson(value))
}

inline fun <reified T> Fragment.putJsonCommit(moshi: Moshi, key: String, value: T?) {
    return setPreferenceAndCommit(key, moshi.adapter(T::class.java).toJson(value))
}

/**
 * Returns null rather than the default when the fragment has no context.
 */
fun Fragment.getBooleanPreference(key: String, defaultValue: Boolean = false): Boolean? {
    return context?.getBooleanPreference(key, defaultValue)
}

fun Context.getBooleanPreference(key: String, defaultValue: Boolean = false): Boolean {
    return getPrefs().getBoolean(key, defaultValue)
}

fun Context.getFloatPreference(key: String, defaultValue: Float = 0f): Float {
    return getPrefs().getFloat(key, defaultValue)
}

fun Fragment.getFloatPreference(key: String, defaultValue: Float = 0f): Float? {
    return context?.getFloatPreference(key, defaultValue)
}

fun Context.getIntPreference(key: String, defaultValue: Int = 0): Int {
    return getPrefs().getInt(key, defaultValue)
}

fun Fragment.getIntPreference(key: String, defaultValue: Int = 0): Int? {
    return context?.getIntPreference(key, defaultValue)
}

/**
 * A missing key gives null without parsing. Otherwise the stored JSON is read back with an adapter
 * for T's class, which may also yield null.
 */
inline fun <reified T> Context.getObject(moshi: Moshi, key: String): T? {
    val json = getStringPreference(key)

    return json?.let {
        moshi.adapter<T>(T::class.java).fromJson(json)
    }
}

inline fun <reified T> Fragment.getObject(moshi: Moshi, key: String): T? {
    val json = getStringPreference(key)

    return json?.let {
        moshi.adapter<T>(T::class.java).fromJson(json)
    }
}

fun Context.getLongPreference(key: String, defaultValue: Long = 0): Long {
    return getPrefs().getLong(key, defaultValue)
}

fun Fragment.getLongPreference(key: String, defaultValue: Long = 0): Long? {
    return context?.getLongPreference(key, defaultValue)
}

fun Context.getStringPreference(key: String, defaultValue: String? = null): String? {
    return getPrefs().getString(key, defaultValue)
}

fun Fragment.getStringPreference(key: String, defaultValue: String? = null): String? {
    return context?.getStringPreference(key, defaultValue)
}

fun Context.getStringSetPreference(key: String, defaultValue: MutableSet<String>? = null): Set<String>? {
    return getPrefs().getStringSet(key, defaultValue)
}

fun Fragment.getStringSetPreference(key: String, defaultValue: MutableSet<String>? = null): Set<String>? {
    return context?.getStringSetPreference(key, defaultValue)
}
