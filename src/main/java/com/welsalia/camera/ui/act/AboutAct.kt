/*
 * Shows the about screen, whose four clickable rows close it, open customer service, or open the
 * privacy policy or user agreement page in a WebAct through ActivityRouter. The click listeners
 * set in initView call the public handlers below directly.
 */
package com.welsalia.camera.ui.act

import agreement.AgreementUrl
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ext.showShortToast
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActAboutBinding
import com.welsalia.camera.ui.vm.DefaultVM
import com.rainy.base.BaseVmAct
import com.rainy.base.WebAct
import ahzy.common.callbacks.AhzyLib
import kotlinx.coroutines.launch
import router.ActivityRouter

class AboutAct : BaseVmAct<ActAboutBinding, DefaultVM>() {

    override fun layoutId(): Int = R.layout.act_about

    override fun createViewModel(): DefaultVM = DefaultVM()

    override fun initView() {
        binding.imgBack.setOnClickListener { onBackClick(it) }
        binding.ll1.setOnClickListener { onContactClick(it) }
        binding.ll2.setOnClickListener { onPrivacyClick(it) }
        binding.ll3.setOnClickListener { onAgreementClick(it) }
    }

    override fun initData() {}

    fun onBackClick(view: View) {
        finish()
    }

    fun onContactClick(view: View) {
        lifecycleScope.launch {
            // Customer service is opened inside lifecycleScope, so the launch is tied to this
            // activity. On failure the error's message is shown, or its toString when the message
            // is null.
            AhzyLib.openCustomerService(this@AboutAct, {}) { showShortToast(this@AboutAct, it.message ?: it.toString()) }
        }
    }

    fun onPrivacyClick(view: View) {
        // Both document pages pass a title extra and a url extra built for this activity.
        ActivityRouter.startAct(WebAct::class.java) {
            putExtra("title", "隐私政策")
            putExtra("url", AgreementUrl.privacyUrl(this@AboutAct))
        }
    }

    fun onAgreementClick(view: View) {
        ActivityRouter.startAct(WebAct::class.java) {
            putExtra("title", "用户协议")
            putExtra("url", AgreementUrl.userAgreementUrl(this@AboutAct))
        }
    }
}
