/*
 * Base for profile-screen fragments that turns view clicks into navigation, clipboard,
 * update-check and login actions, reading user and update state from a MineViewModel. A login
 * result observer is built lazily from the activity's result registry and added to the fragment
 * lifecycle in onActivityCreated. onLoginClick hands that same observer to the login flow. Each
 * onResume asks the view model to reload the stored user, while subclasses supply refreshUser for
 * the after-login case.
 */
package app.mine

import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.account.AccountFragment
import app.arch.BaseFragment
import app.config.AppUrls
import app.crypto.SystemUtils
import app.webpage.WebPageFragment
import app.ext.showLongToast
import app.ext.showShortToast
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.welsalia.common.module.wechatlogin.WeChatLoginActivity
import common.callbacks.CommonLib
import feedback.FeedbackFragment
import kotlinx.coroutines.launch

abstract class BaseMineFragment<VB : ViewBinding, VM : MineViewModel> : BaseFragment<VB, VM>() {

    /**
     * Lazy so requireActivity() runs only once the fragment is attached; the one instance is
     * shared by the lifecycle registration and onLoginClick.
     */
    private val loginLauncherLazy = lazy {
        AhzyLoginActivity.LoginResultLauncherLifecycleObserver(requireActivity().activityResultRegistry)
    }
    fun getLoginLauncherObserver() = loginLauncherLazy.value

    open fun onAccountClick(view: View) {
        // Opens the account page only when a user is stored; with no user it shows a short toast
        // and stays on this screen.
        if (CommonLib.getUser(requireContext()) != null) {
            AccountFragment.start(this)
        } else {
            showShortToast("")
        }

    }

    open fun onUserAgreementClick(view: View) {
        val url = AppUrls.getUserUrl(context)
        WebPageFragment.start(this, url, "")
    }


    open fun onCopyInviteClick(view: View) {
        SystemUtils.copyToClipboard("", requireContext())
        showLongToast("已复制邮箱地址")

    }

    open fun onFeedbackClick(view: View) {

        FeedbackFragment.start(this)
    }

    open fun onWeChatLoginClick(view: View) {
        // Reads the view model's cached user, which is only as fresh as the last refreshUser call
        // (each onResume), so a login made elsewhere may not show here until the screen resumes.
        if (viewModel.userLiveData.value == null) {
            WeChatLoginActivity.b(this)
        }
    }

    open fun onPrivacyPolicyClick(view: View) {
        val url = AppUrls.getPrivacyUrl(context)
        WebPageFragment.start(this, url, "")
    }

    open fun onCheckUpdateClick(view: View) {
        // The flag starts false and becomes true only after MineViewModel's async query succeeds,
        // so a click before that result arrives shows the up-to-date toast.
        if (viewModel.updateAvailableLiveData.value == true) {
            launch {
                CommonLib.checkUpdate(requireActivity(), true)
            }
        } else {
            showLongToast("当前已是最新版本")
        }
    }

    open fun onLoginClick(view: View) {
        // The lambda runs after login; refreshUser is left to subclasses, so what happens for
        // non-VIP users is decided there.
        AhzyLoginActivity.b(getLoginLauncherObserver(), requireContext()) {
            // 登录完成后，非会员时回调
            if (!CommonLib.isVip(requireContext())) {
                refreshUser()
            }
        }

    }

    abstract fun refreshUser()

    /**
     * Overrides must call super, or the login observer is never added to the lifecycle.
     */
    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifecycle.addObserver(getLoginLauncherObserver())
    }

    override fun onResume() {
        super.onResume()
        // Reloads the user every time the screen comes back, for example after returning from the
        // account or login page.
        viewModel.refreshUser()
    }

    override fun isOptionEnabled(): Boolean {
        return false
    }
}
