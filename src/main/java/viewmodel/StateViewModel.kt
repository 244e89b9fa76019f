/*
 * Holds five independent MutableLiveData fields, each starting with no value set, that code
 * sharing this ViewModel can observe and update.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class StateViewModel : ViewModel() {

  val message = MutableLiveData<String>()
  val title = MutableLiveData<String>()
  val loading = MutableLiveData<Boolean>()
  val position = MutableLiveData<Int>()
  val duration = MutableLiveData<Int>()
}
