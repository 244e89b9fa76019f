/*
 * A settings screen that shows login and VIP state and opens the about, account and feedback
 * pages. It also runs the login and VIP purchase flows and checks for updates. Two launcher
 * observers are built lazily from activityResultRegistry and are added to the lifecycle in
 * setupViews. bindUserState reloads the user and observes LoginSession.userLiveData to redraw the
 * avatar, name and VIP rows. It is called at setup and again after each login or purchase result.
 * The "isBuy" extra, set by launchWithBuyFlag, makes both back paths open BuyFragment when this
 * screen closes.
 */
package com.welsalia.camera.ui.act

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActSettingBinding
import com.welsalia.camera.ui.vm.SettingVM
import com.welsalia.common.data.bean.User
import com.welsalia.common.module.mine.vip.AhzyVipFragment
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import com.rainy.base.BaseVmActivity
import app.core.LoginSession
import app.util.AppHolder
import ahzy.common.callbacks.AhzyLib as AppSdk
import app.ext.showLongToast
import app.ext.showShortToast
import buy.BuyFragment
import image.ImageLoader
import kotlinx.coroutines.launch
import launcher.ActivityStarter
import router.ActivityRouter
import ui.helpers.ViewAdapters

class SettingAct : BaseVmActivity<ActSettingBinding, SettingVM>() {
    companion object {
        fun launchWithBuyFlag(any: Any, buy: Boolean) {
            // The flag is stored as the "isBuy" extra, which onKeyDown and the back button read
            // later.
            ActivityStarter.from(any).putExtras("isBuy", buy)
                .start(SettingAct::class.java)
        }
    }

    /**
     * Lazy, so each observer is created at its first use; setupViews adds both to the lifecycle,
     * which creates them there.
     */
    private val loginLauncher by lazy {
        AhzyLoginActivity.LoginResultLauncherLifecycleObserver(activityResultRegistry)
    }
    private val vipLauncher by lazy {
        AhzyVipFragment.VipResultLauncherLifecycleObserver(activityResultRegistry)
    }

    fun getLoginObserver(): AhzyLoginActivity.LoginResultLauncherLifecycleObserver {
        return loginLauncher
    }

    fun getVipObserver(): AhzyVipFragment.VipResultLauncherLifecycleObserver {
        return vipLauncher
    }

    /**
     * 刷新用户信息状态
     */
    fun bindUserState() {
        // The user is reloaded before the live data is read, so the observer gets fresh data.
        LoginSession.loadUser(this)
        val data = LoginSession.userLiveData
        // Until the first update arrives, the VIP rows get the same visibility pair as the non-VIP
        // branch.
        ViewAdapters.bindGone(binding.llVipStatus0, false)
        ViewAdapters.bindGone(binding.llVipStatus1, true)
        data.observe(this) { user: User? ->
            if (TextUtils.isEmpty(user?.avatarUrl)) {
                binding.imgUser.setImageResource(R.mipmap.F)
            } else {
                ImageLoader.loadWithPlaceholder(
                    binding.imgUser,
                    user?.avatarUrl, R.mipmap.F
                )
            }
            // A null or empty nickname shows the "not logged in" text; otherwise the smart-cast
            // name is used.
            if (TextUtils.isEmpty(user?.nickName) || user?.nickName == null) {
                binding.tvUserName.text = "未登录"
            } else {
                user.nickName.let {
                    binding.tvUserName.text = it
                }
            }
            // VIP state and expiry come from AppSdk, not from the observed user. So the VIP rows
            // follow the SDK even when the live data user differs.
            if (AppSdk.isUserVip(AppHolder.getApp())) {
                binding.tvVip.text = "高级会员"
                ViewAdapters.bindGone(binding.llVipStatus0, true)
                ViewAdapters.bindGone(binding.llVipStatus1, false)
                val user = AppSdk.getUser(AppHolder.getApp())
                binding.tvVipTime.text = "会员到期时间:" + user?.expireTime
            } else {
                binding.tvVip.text = "普通用户"
                ViewAdapters.bindGone(binding.llVipStatus0, false)
                ViewAdapters.bindGone(binding.llVipStatus1, true)
            }
        }
    }

    /**
     * 点击关于
     */
    fun clickAbout(view: View) {
        // 打开关于页面
        ActivityRouter.startAct(AboutAct::class.java)
    }

    /**
     * 点击账号
     */
    fun clickAccount(view: View) {
        // 打开账户信息页面
        ActivityRouter.startAct(AccountAct::class.java)
    }

    /**
     * 点击反馈
     */
    fun clickFeed(view: View) {
        // 打开反馈页面
        ActivityRouter.startAct(FeedAct::class.java)
    }

    /**
     * 点击登录
     */
    fun clickLogin(view: View) {
        // 打开登录页面
        AhzyLoginActivity.startLogin(
            this.getLoginObserver(),
            this,
            onLoginError = { showLongToast(this, "登录失败") }) {
            // 登录成功后 弹充值弹框
            if (!AppSdk.isUserVip(this)) {
                // Refresh first so the logged-in name shows while the VIP purchase page opens. Its
                // result callback refreshes again; cancelling does nothing.
                bindUserState()
                AhzyVipFragment.startVip(getVipObserver(), this, BuyFragment::class.java, onCancel = {}) {
                    bindUserState()
                }
            } else {
                // A user who is already VIP skips the purchase page and only gets the refresh.
                bindUserState()
            }
        }
    }

    override fun bindViewModel() {
        // The binding's view model is this activity itself, not the SettingVM instance.
        binding.setViewModel(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val isBuy = intent.getBooleanExtra("isBuy", false)
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下的如果是BACK
            if (event!!.action == KeyEvent.ACTION_DOWN) {
                finish()
                if (isBuy) {
                    BuyFragment.start(this, true)
                }
                return true
            }
        }
        // Other keys, and the release of BACK, go to the default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun setupViews() {
        // Both observers are added here, before any click can start login or purchase with them.
        lifecycle.addObserver(this.getLoginObserver())
        lifecycle.addObserver(this.getVipObserver())
        // 设置返回键
        binding.imgBack.setOnClickListener { view ->
            val isBuy = intent.getBooleanExtra("isBuy", false)
            if (isBuy) {
                BuyFragment.start(this, true)
            }
            finish()
        }

        // The view model gets a lambda that returns this activity.
        viewModel.actionAct = {
            this@SettingAct
        }
        bindUserState()

        binding.llVersion.setOnClickListener { view: View? ->

            // 检查更新
            lifecycleScope.launch {
                // Runs in lifecycleScope, so the check is cancelled if the activity is destroyed
                // first. With no update needed, only a toast says the version is current.
                if (!AppSdk.isNeedTipUpdate()) {
                    showShortToast(this@SettingAct, "当前是最新版本")
                } else {
                    //检查到新版本更新
                    AppSdk.checkAppUpdate(this@SettingAct, true)
                }
            }
        }
    }

}
