/*
 * Implements the data-binding Observable contract by handing callback registration and change
 * notifications to a registry that each implementer supplies.
 */
package observable

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

interface ObservableProperties : Observable {

    val registry: PropertyChangeRegistry

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        registry.remove(callback)
    }

    fun notifyPropertyChanged(fieldId: Int) {
        registry.notifyCallbacks(this, fieldId, null)
    }

    fun notifyChange() {
        // Field id 0 tells data binding that every property changed at once.
        registry.notifyCallbacks(this, 0, null)
    }
}
