/*
 * Holds process-wide login state: a flag and a LiveData of the current user, filled from the SDK
 * or by a WeChat login. On success, loginWechat publishes the user, runs the caller's action, and
 * then opens the purchase page for a user who is not VIP while the flag is set. On failure it
 * shows a toast.
 */
package app.core

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import buy.BuyFragment
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.data.bean.User
import ahzy.common.callbacks.AhzyLib as CommonSdk
import app.ext.showToast
import util.startPage

object LoginSession {
    /**
     * Only setLoggedIn changes this flag, and loginWechat does not set it.
     */
    private var loggedIn = false

    @JvmField
    val userLiveData = MutableLiveData<User?>()

    fun isLoggedIn(): Boolean = loggedIn

    fun setLoggedIn(value: Boolean) {
        loggedIn = value
    }

    fun getUserLiveData(): MutableLiveData<User?> = userLiveData

    fun loadUser(context: Context) {
        userLiveData.value = CommonSdk.getUser(context)
    }

    fun loginWechat(act: FragmentActivity, action: () -> Unit) {
        CommonSdk.loginByChannel(act, LoginChannel.WECHAT) { success, user, _, _ ->
            if (success) {
                // The user is published before action runs, so the action already sees it.
                getUserLiveData().value = user
                action()
                // Non-VIP users are sent to the purchase page when the flag is set
                if (!CommonSdk.isUserVip(act) && LoginSession.isLoggedIn()) {
                    startPage(BuyFragment::class.java)
                }
            } else {
                showToast("登录失败")
            }
        }
    }
}
