/*
 * Shows the account screen, where the unregister and logout rows open the same ExitDialog with
 * their own prompt and success text. On confirmation a logged-in user is logged out, the login
 * state is cleared and the shared user LiveData is set to null, then a toast shows and the screen
 * closes.
 */
package com.welsalia.camera.ui.act

import android.view.View
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActAccountBinding
import com.welsalia.camera.ui.vm.DefaultVM
import com.rainy.base.BaseVmAct
import ahzy.common.callbacks.AhzyLib
import app.core.LoginSession
import dialog.ExitDialog
import app.ext.showShortToast
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.util.AppHolder

class AccountAct : BaseVmAct<ActAccountBinding, DefaultVM>() {

    override fun layoutId(): Int = R.layout.act_account

    override fun createViewModel(): DefaultVM = DefaultVM()

    override fun initView() {
        // click listeners: back, unregister, logout
        binding.imgBack.setOnClickListener { onBackClick(it) }
        binding.setting1.setOnClickListener { onUnregisterClick(it) }
        binding.setting2.setOnClickListener { onLogoutClick(it) }
    }

    override fun initData() {}

    fun onBackClick(view: View) {
        finish()
    }

    fun onUnregisterClick(view: View) {
        showExitDialog("是否确认注销该账号，注销后该账号所有信息将丢失", "注销成功")
    }

    fun onLogoutClick(view: View) {
        showExitDialog("是否确认退出当前账号？", "退出成功")
    }

    fun showExitDialog(message: String, successMessage: String) {
        ExitDialog().show(this, message) {
            // When no user is logged in, confirming does nothing: there is no toast and the screen
            // stays open.
            if (AhzyLib.isUserLoggedIn(AppHolder.instance.context())) {
                MainScope().launch {
                    AhzyLib.logout()
                    AhzyLib.clearLoginState(this@AccountAct)
                    LoginSession.userLiveData.value = null
                }
                // The toast and finish run right after the launch, without waiting for the logout
                // coroutine.
                showShortToast(this, successMessage)
                finish()
            }
        }
    }
}
