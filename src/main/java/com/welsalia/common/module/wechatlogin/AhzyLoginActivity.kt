package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import agreement.AgreementUrl
import app.config.WebViewArgs
import app.login.LoginViewModel
import com.rainy.base.WebAct
import com.welsalia.camera.ui.act.WeChatLoginAct
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.lang.reflect.ParameterizedType

/**
 * The sign-in page: the binding [VB] (its class's static inflate) bound to a [LoginViewModel]. It ends
 * with RESULT_OK once a channel signed the user in, and with RESULT_CANCELED when the sign-in failed or
 * the user went back; [startLogin] hands that to the caller.
 */
abstract class AhzyLoginActivity<VB : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var mViewBinding: VB

    protected val mViewModel: LoginViewModel by viewModel { parametersOf(intent.extras ?: Bundle()) }

    /** The agreement text, whose "用户协议" and "隐私政策" open those pages. */
    abstract fun getUserTextView(): TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPage(savedInstanceState)
    }

    @Suppress("UNCHECKED_CAST")
    open fun initPage(savedInstanceState: Bundle?) {
        val bindingClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        mViewBinding = bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        mViewBinding.lifecycleOwner = this
        setContentView(mViewBinding.root)
        linkAgreements(getUserTextView())
        mViewModel.attach(this)
        mViewModel.loginResult.observe(this) {
            setResult(if (it.isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }

    fun onClickBack(view: View) {
        finish()
    }

    private fun linkAgreements(view: TextView) {
        val text = SpannableString(view.text)
        for ((title, url) in listOf(
            "用户协议" to AgreementUrl.userAgreementUrl(this),
            "隐私政策" to AgreementUrl.privacyUrl(this)
        )) {
            val start = text.indexOf(title)
            if (start < 0) continue
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    startActivity(
                        Intent(this@AhzyLoginActivity, WebAct::class.java)
                            .putExtra(WebViewArgs.TITLE_KEY, title)
                            .putExtra(WebViewArgs.URL_KEY, url)
                    )
                }
            }, start, start + title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        view.text = text
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Starts the sign-in page for a result; add it to the caller's lifecycle (it registers there when
     * the caller is created).
     */
    class LoginResultLauncherLifecycleObserver(private val registry: ActivityResultRegistry) :
        DefaultLifecycleObserver {

        private lateinit var launcher: ActivityResultLauncher<Intent>
        private var onSuccess: (() -> Unit)? = null
        private var onFail: (() -> Unit)? = null

        override fun onCreate(owner: LifecycleOwner) {
            launcher = registry.register("ahzy_login", owner, ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == Activity.RESULT_OK) onSuccess?.invoke() else onFail?.invoke()
            }
        }

        fun launch(intent: Intent, onSuccess: () -> Unit, onFail: () -> Unit) {
            this.onSuccess = onSuccess
            this.onFail = onFail
            launcher.launch(intent)
        }
    }

    companion object {
        /**
         * Opens the app's sign-in page ([WeChatLoginAct]); [onSuccess] runs once the user signed in,
         * [onLoginError] (by default [onFailOrCancel]) when the sign-in failed or was left.
         */
        @JvmStatic
        fun startLogin(
            launcherLifecycleObserver: LoginResultLauncherLifecycleObserver,
            lifecycleOwner: LifecycleOwner,
            onFailOrCancel: () -> Unit = {},
            onLoginError: () -> Unit = onFailOrCancel,
            onSuccess: () -> Unit
        ) {
            val context = if (lifecycleOwner is Fragment) lifecycleOwner.requireContext() else lifecycleOwner as Context
            launcherLifecycleObserver.launch(Intent(context, WeChatLoginAct::class.java), onSuccess, onLoginError)
        }

        @JvmStatic
        fun launchLogin(
            launcherLifecycleObserver: LoginResultLauncherLifecycleObserver,
            lifecycleOwner: LifecycleOwner,
            onLoginSuccess: () -> Unit,
            onLoginError: () -> Unit
        ) = startLogin(launcherLifecycleObserver, lifecycleOwner, onLoginError = onLoginError, onSuccess = onLoginSuccess)
    }
}
