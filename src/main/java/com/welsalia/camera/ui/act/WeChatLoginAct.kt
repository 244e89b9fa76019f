/*
 * A login screen built on AhzyLoginActivity. It passes tvUser to the base class and binds the view
 * model and page to the layout after the base setup. Both companion launchers check that the
 * channel list is not empty. They then start this activity with request code 1102 and the
 * channels' enum names under "login_channel_list", which default to WECHAT and QQ.
 * launchLoginNewTask differs only in adding FLAG_ACTIVITY_NEW_TASK.
 */
package com.welsalia.camera.ui.act

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.welsalia.camera.databinding.ActLoginBinding
import com.welsalia.common.data.bean.LoginChannel
import com.welsalia.common.module.wechatlogin.AhzyLoginActivity
import launcher.ActivityStarter

class WeChatLoginAct : AhzyLoginActivity<ActLoginBinding>() {

    companion object {
        /**
         * The same request code is used by both launchers to identify this screen's result.
         */
        const val REQUEST_CODE = 1102

        fun launchLogin(
            any: Any,
            loginTypeList: List<LoginChannel> =
                listOf(
                    LoginChannel.WECHAT,
                    LoginChannel.QQ
                )
        ) {
            // An empty list throws before anything starts, so the screen always receives at least
            // one channel.
            if (loginTypeList.isEmpty()) {
                throw Exception("loginTypeList must not empty")
            }

            ActivityStarter.from(any)
                .requestCode(REQUEST_CODE)
                .putExtras(
                    "login_channel_list",
                    loginTypeList.map { it.name }
                )
                .start(WeChatLoginAct::class.java)
        }

        fun launchLoginNewTask(
            any: Any,
            loginTypeList: List<LoginChannel> =
                listOf(
                    LoginChannel.WECHAT,
                    LoginChannel.QQ
                )
        ) {
            if (loginTypeList.isEmpty()) {
                throw Exception("loginTypeList must not empty")
            }

            ActivityStarter.from(any)
                .requestCode(REQUEST_CODE)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtras(
                    "login_channel_list",
                    loginTypeList.map { it.name }
                )
                .start(WeChatLoginAct::class.java)
        }
    }
    override fun getUserTextView(): TextView {
        return mViewBinding.tvUser
    }

    override fun initPage(savedInstanceState: Bundle?) {
        super.initPage(savedInstanceState)
        // The layout gets both the base class's view model and this activity as its page variable.
        mViewBinding.setViewModel(mViewModel)
        mViewBinding.setPage(this)
    }
}
