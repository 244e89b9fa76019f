/*
 * Account-management screen that colours the status bar from CommonLib config, binds itself and
 * its view model to the layout, and shows one confirm dialog for both deregistering and logging
 * out. onLogoutClick sets isLoggingOut before the dialog is built, so the bind callback picks the
 * deregistration wording, and dismissing the dialog resets it. Confirming dismisses the dialog and
 * runs logout() through the view model. Success posts LogoutEvent and closes the page; an error
 * shows a toast.
 */
package accountsetting

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.arch.BaseFragment
import app.dialog.DialogConfig
import app.event.LogoutEvent
import app.ext.showLongToast
import ahzy.common.callbacks.AhzyLib as CommonLib
import util.PageStarter
import app.util.SystemBarUtils
import com.welsalia.camera.R
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding
import com.welsalia.common.databinding.FragmentAccountSettingBinding
import dialog2.BindingDialog
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.greenrobot.eventbus.EventBus

/**
 * @description 账号管理
 */
open class AccountSettingFragment :
    BaseFragment<FragmentAccountSettingBinding, AccountSettingViewModel>() {

    /**
     * Resolved through Koin on first access, with no locking around the lazy initialiser.
     */
    override val viewModel: AccountSettingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AccountSettingViewModel>()
    }

    private var isLoggingOut: Boolean = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A null stateBgColor in the config falls back to white.
        activity?.window?.statusBarColor = CommonLib.getConfig().stateBgColor
            ?: Color.WHITE
        // A config that is not dark turns light status bar mode on; otherwise it is turned off.
        if (!CommonLib.getConfig().stateIsDark) {
            SystemBarUtils.setLightStatusBar(requireActivity(), true)
        } else {
            SystemBarUtils.setLightStatusBar(requireActivity(), false)
        }
        // Exposes the fragment and view model to the layout's binding expressions; the lifecycle
        // owner lets bound LiveData update.
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        topBar?.setTitle("账号管理")
    }

    fun onLogoutClick(view: View) {
        // Set before the dialog is built so its bind callback shows the deregistration prompt
        // rather than the logout prompt.
        isLoggingOut = true
        showLogoutDialog(view)
    }

    fun showLogoutDialog(view: View) {
        BindingDialog<AhzyDialogCommonConfirmBinding>().apply {
            setLayoutRes(R.layout.ahzy_dialog_common_confirm)
            setOnBind { binding, dialog ->
                val body = if (isLoggingOut) "是否确认注销该账号，注销后该账号所有信息将丢失" else "是否确认退出当前账号？"
                val confirmText = if (isLoggingOut) "注销" else "退出"
                binding.viewModel = object : DialogConfig("温馨提示", body, "取消", confirmText) {
                    override fun onNegative() {
                        dialog?.dismiss()
                    }

                    override fun onPositive() {
                        dialog?.dismiss()
                        viewModel.execute {
                            logout()
                        }.onSuccess {
                            EventBus.getDefault().post(LogoutEvent())
                            close()
                        }.onError {
                            this@apply.showLongToast("退出失败，请稍后再试")
                        }
                    }
                }
            }
            setOnDismiss {
                // Reset so that a later direct showLogoutDialog call shows the plain logout
                // prompt.
                isLoggingOut = false
            }
            setCanceledOnTouchOutside(true)
            setCancelableFlag(true)
            setGravity(Gravity.CENTER)
            setAlpha(1.0f)
            setDimAmount(0.2f)
        }.showInFragment(this)
    }

    /**
     * Open so a subclass can replace the CommonLib logout call that the confirm button runs.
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
