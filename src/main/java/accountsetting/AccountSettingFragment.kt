package accountsetting

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.arch.BaseFragment
import app.arch.execute
import app.dialog.DialogConfig
import app.event.LogoutEvent
import app.ext.showLongToast
import app.lib.CommonLib
import app.result.onError
import app.result.onSuccess
import app.router.PageStarter
import app.statusbar.StatusBarHelper
import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding
import com.welsalia.common.databinding.FragmentAccountSettingBinding
import dialog2.BindingDialog
import koin.viewmodel.getViewModel
import org.greenrobot.eventbus.EventBus

/**
 * @description 账号管理
 */
open class AccountSettingFragment :
    BaseFragment<FragmentAccountSettingBinding, AccountSettingViewModel>() {

    /**
     * NONE uses no locking, so the first access must come from a single thread.
     */
    override val viewModel: AccountSettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(AccountSettingViewModel::class, null, null)
    }

    /**
     * Picks the dialog text: true shows the account-deletion wording, false the plain exit
     * wording. Reset on every dismiss, so only a dialog opened through onLogoutClick shows the
     * deletion text.
     */
    private var isLoggingOut: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Falls back to white when the config gives no colour.
        activity?.window?.statusBarColor = CommonLib.getConfigValue().statusBarColor
            ?: Color.WHITE
        if (CommonLib.getConfigValue().isStatusBarLightMode) {
            StatusBarHelper.setLightMode(getActivity())
        } else {
            StatusBarHelper.setDarkMode(getActivity())
        }
        // Lets the layout call onLogoutClick and observe view-model data with this fragment's
        // lifecycle.
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        topBar?.setTitle("账号管理")
    }

    fun onLogoutClick(view: View) {
        isLoggingOut = true
        showLogoutDialog(view)
    }

    fun showLogoutDialog(view: View) {
        BindingDialog<AhzyDialogCommonConfirmBinding>().apply {
            layoutRes = R.layout.ahzy_dialog_common_confirm
            onBind = { binding, dialog ->
                val body = if (isLoggingOut) "是否确认注销该账号，注销后该账号所有信息将丢失" else "是否确认退出当前账号？"
                val confirmText = if (isLoggingOut) "注销" else "退出"
                binding.viewModel = object : DialogConfig("温馨提示", body, "取消", confirmText) {
                    override fun onNegative() {
                        dialog?.dismiss()
                    }

                    override fun onPositive() {
                        // Dismissing runs onDismiss and clears isLoggingOut, but the texts are
                        // already built, so the action still proceeds.
                        dialog?.dismiss()
                        viewModel.execute {
                            logout()
                        }.onSuccess {
                            // Listeners receive LogoutEvent before the page closes.
                            EventBus.getDefault().post(LogoutEvent())
                            closePage()
                        }.onError {
                            this@apply.showLongToast("退出失败，请稍后再试")
                        }
                    }
                }
            }
            onDismiss = {
                isLoggingOut = false
            }
            // Touching outside or cancelling closes the dialog and also runs onDismiss.
            isCanceledOnTouchOutside = true
            cancelableFlag = true
            gravity = Gravity.CENTER
            alpha = 1.0f
            dimAmount = 0.2f
        }.showInFragment(this)
    }

    /**
     * Open so subclasses can replace the sign-out step; it runs inside viewModel.execute, and its
     * outcome picks onSuccess or onError.
     */
    open suspend fun logout() {
        CommonLib.logout()
    }

    companion object {
        fun start(any: Any) {
            PageStarter.from(any).start(AccountSettingFragment::class.java)
        }
    }

}
