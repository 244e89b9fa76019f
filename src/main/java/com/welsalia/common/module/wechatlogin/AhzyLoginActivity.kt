package com.welsalia.common.module.wechatlogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import agreement.AgreementUrl
import ahzy.common.callbacks.AhzyLib
import app.config.WebViewArgs
import app.login.LoginViewModel
import com.rainy.base.WebAct
import com.rainy.base.setBindingContent
import com.welsalia.common.module.ResultLauncherLifecycleObserver
import com.welsalia.common.module.contextOf
import com.welsalia.camera.ui.act.WeChatLoginAct
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The sign-in page: the binding [VB] (its class's static inflate) bound to a [LoginViewModel]. It ends
 * with RESULT_OK once a channel signed the user in, and with RESULT_CANCELED when the sign-in failed or
 * the user went back; [startLogin] hands that to the caller.
 */
abstract class AhzyLoginActivity<VB : ViewDataBinding> : AppCompatActivity() {

    protected lateinit var mViewBinding: VB

    /**
     * The view model gets the intent's extras, or an empty Bundle when there are none, so its
     * parameter is never null. It is built on first use, after the intent is set.
     */
    protected val mViewModel: LoginViewModel by viewModel { parametersOf(intent.extras ?: Bundle()) }

    /** The agreement text, whose "用户协议" and "隐私政策" open those pages. */
    abstract fun getUserTextView(): TextView

    /**
     * Subclasses set their page up by overriding initPage. super.onCreate runs first so the
     * binding and view model are made on a created activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPage(savedInstanceState)
    }

    open fun initPage(savedInstanceState: Bundle?) {
        mViewBinding = setBindingContent(this, 0, AhzyLoginActivity::class.java)
        // Without a lifecycle owner, LiveData used in the layout's bindings would not update the
        // views.
        mViewBinding.lifecycleOwner = this
        linkAgreements(getUserTextView())
        mViewModel.attach(this)
        // Any sign-in result ends the page: a success gives RESULT_OK and anything else gives
        // RESULT_CANCELED.
        mViewModel.loginResult.observe(this) {
            setResult(if (it.isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED)
            finish()
        }
    }

    /** QQ answers its sign-in to this page: the QQ plugin reads the answer. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // super runs first so that fragments of this page still get their results.
        super.onActivityResult(requestCode, resultCode, data)
        AhzyLib.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back finishes without setting a result, so the caller gets the default RESULT_CANCELED.
     */
    fun onClickBack(view: View) {
        finish()
    }

    private fun linkAgreements(view: TextView) {
        // This is a spannable copy of the text, so spans can be set and the copy put back.
        val text = SpannableString(view.text)
        for ((title, url) in listOf(
            "用户协议" to AgreementUrl.userAgreementUrl(this),
            "隐私政策" to AgreementUrl.privacyUrl(this)
        )) {
            // Only the first occurrence of each title becomes a link. A title missing from the
            // text is skipped, and the other one is still linked.
            val start = text.indexOf(title)
            if (start < 0) continue
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link.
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
        // Without LinkMovementMethod the ClickableSpans get no taps.
        view.movementMethod = LinkMovementMethod.getInstance()
    }

    /** Starts the sign-in page for a result; add it to the caller's lifecycle. */
    class LoginResultLauncherLifecycleObserver(registry: ActivityResultRegistry) :
        ResultLauncherLifecycleObserver(registry, "ahzy_login")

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
            // This always opens WeChatLoginAct; the caller cannot choose a subclass.
            launcherLifecycleObserver.launch(Intent(contextOf(lifecycleOwner), WeChatLoginAct::class.java), onSuccess, onLoginError)
        }

        /**
         * This is startLogin with onLoginError as the only non-success path.
         */
        @JvmStatic
        fun launchLogin(
            launcherLifecycleObserver: LoginResultLauncherLifecycleObserver,
            lifecycleOwner: LifecycleOwner,
            onLoginSuccess: () -> Unit,
            onLoginError: () -> Unit
        ) = startLogin(launcherLifecycleObserver, lifecycleOwner, onLoginError = onLoginError, onSuccess = onLoginSuccess)
    }
}
