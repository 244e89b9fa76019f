/*
 * Exposes the current user and an update-available flag as LiveData for the profile screens,
 * filling the flag from an async query started at construction.
 */
package app.mine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.arch.BaseViewModel2
import ahzy.common.callbacks.AhzyLib as CommonLib

open class MineViewModel(app: Application) : BaseViewModel2(app) {
    /**
     * Seeded synchronously when the view model is created; holds null when no user is stored.
     */
    val userLiveData = MutableLiveData(CommonLib.getUser(app))
    val updateAvailableLiveData: MutableLiveData<Boolean> = MutableLiveData(false)


    init {
        // 查询是否需要提示更新
        execute {
            CommonLib.isNeedTipUpdate()
        }.onSuccess {
            // Comparing with true maps a null or false result to false; on failure onSuccess does
            // not run, so the flag keeps its initial false.
            updateAvailableLiveData.value = it == true
        }
    }

    open fun refreshUser() {
        // Open so subclasses can add work; the fragment calls it on every resume.
        userLiveData.value = CommonLib.getUser(getApplication())
    }


}
