/*
 * Inverts a held boolean in place.
 */
package app.ext

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData

fun ObservableBoolean.toggle() {
    set(!get())
}

fun MutableLiveData<Boolean>.toggle() {
    // Null counts as false, so toggling null yields true.
    if (value == null) {
        value = false
    }
    value = !value!!
}
