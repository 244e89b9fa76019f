/*
 * Fetches a Parcelable class's static CREATOR by reflection, throwing IllegalArgumentException if
 * the field's value is no Parcelable.Creator.
 */
package app.parcel

import android.os.Parcelable

/**
 * Reads the static CREATOR field of [T] via reflection.
 */
inline fun <reified T : Parcelable> reflectCreator(): Parcelable.Creator<T> {
    val declaredField = T::class.java.getDeclaredField("CREATOR")
    var creator: Parcelable.Creator<T>? = null
    // Passing null reads the static field, so no instance is needed.
    declaredField.get(null).also {
        if (it is Parcelable.Creator<*>) { creator = it as Parcelable.Creator<T> }
    }
    requireNotNull(creator) { "Could not access CREATOR field in class ${T::class.simpleName}" }
    return creator!!
}
