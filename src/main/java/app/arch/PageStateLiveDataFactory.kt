/*
 * Function object that builds a fresh, empty page-state LiveData for BaseViewModel's lazy.
 */
package app.arch

import androidx.lifecycle.MutableLiveData

object PageStateLiveDataFactory: () -> MutableLiveData<PageState> {
    override  fun invoke(): MutableLiveData<PageState> = MutableLiveData()
}
