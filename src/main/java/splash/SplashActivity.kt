/*
 * Abstract splash screen that hosts a SplashAdController and reports its own foreground state to
 * it. onCreate sets the layout and builds the controller with subclass-supplied placement,
 * timeout, default config and skip info, then shows the ad in splashAdContainer. onSplashFinished
 * runs on a dismiss, on a load timeout, and on a no-ad error that came before any timeout.
 * onResume and onPause flip the state the controller checks before showing.
 */
package splash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.config.WebViewArgs
import app.splash2.SplashAdCallback
import app.splash2.SplashAdController
import com.welsalia.camera.R
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashSkipInfo

abstract class SplashActivity : FragmentActivity(), AppStateProvider{
    /**
     * Set on timeout so a later no-ad error does not call onSplashFinished a second time.
     */
    private var timeout: Boolean = false
    /**
     * Starts as FOREGROUND so an ad that loads before the first onResume still counts as
     * foreground.
     */
    private var appState : AppState = AppState.FOREGROUND
    protected var splashController: SplashAdController? = null

    /** True when opened by start() on a return from the background. */
    val isHotLaunch: Boolean
        get() = intent.getBooleanExtra(HOT_LAUNCH, false)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())

        initSplashAd()
    }
    open fun getLayoutId(): Int {
        return R.layout.activity_splash
    }
    override fun onDestroy() {
        // Listeners are cleared before super so the SDK stops calling back into a destroyed
        // activity.
        splashController?.clearListeners()
        super.onDestroy()
    }

    open fun initSplashAd() {
        // The activity passes itself as both the host Activity and the AppStateProvider the
        // controller reads.
        splashController = SplashAdController(this, this, getDefaultConfig(), getPlacementId(),
            mTimeout = getTimeout(),
            callback = object : SplashAdCallback {
            override fun onAdClick(atAdInfo: ATAdInfo?) {
                SplashAdCallback.SplashAdListenerDefaults.onAdClick(this, atAdInfo)
            }

            override fun onAdDismiss(atAdInfo: ATAdInfo?, atSplashAdExtraInfo: ATSplashAdExtraInfo?) {
                SplashAdCallback.SplashAdListenerDefaults.onAdDismiss(this, atAdInfo, atSplashAdExtraInfo)
                onSplashFinished()
            }

            override fun onAdLoadTimeout() {
                SplashAdCallback.SplashAdListenerDefaults.onAdLoadTimeout(this)
                timeout = true
                onSplashFinished()
            }

            override fun onAdLoaded(isTimeout: Boolean) {
                SplashAdCallback.SplashAdListenerDefaults.onAdLoaded(this, isTimeout)
            }

            override fun onAdShow(atAdInfo: ATAdInfo?) {
                SplashAdCallback.SplashAdListenerDefaults.onAdShow(this, atAdInfo)
            }

            override fun onNoAdError(adError: AdError?) {
                SplashAdCallback.SplashAdListenerDefaults.onNoAdError(this, adError)
                // Example: the timeout fires, sets timeout and finishes the splash; a no-ad error
                // after it is then skipped.
                if (!timeout) {
                    onSplashFinished()
                }
            }
        },
            mSkipInfo = getSkipInfo())
        // The layout from getLayoutId must contain splashAdContainer; findViewById returns null
        // otherwise, which fails at the non-null show parameter.
        val splash = findViewById<ViewGroup>(R.id.splashAdContainer)
        splashController!!.show(
            splash,
            isNeedLoadNext())
    }
    open fun isNeedLoadNext(): Boolean {
        return false
    }

    open fun getSkipInfo(): ATSplashSkipInfo? = null

    abstract fun onSplashFinished()

   /**
    * Milliseconds passed as the controller's timeout; the value equals the controller's own
    * default.
    */
   open fun getTimeout():Int{
       return 5000
   }

    open fun getDefaultConfig(): String {
        return ""
    }

    abstract fun getPlacementId():String

    override fun getState(): AppState {
        return appState
    }

    override fun onResume() {
        super.onResume()
        appState = AppState.FOREGROUND
    }

    override fun onPause() {
        super.onPause()
        appState = AppState.BACKGROUND
    }

    companion object {
        /**
         * start() sets this extra to true and isHotLaunch reads it; a normal launch has no extra,
         * so it reads false.
         */
        const val HOT_LAUNCH = WebViewArgs.HOT_LAUNCH_KEY

        /** Opens the splash over the current screen after a return from the background. */
        fun start(activity: Activity, cls: Class<out SplashActivity>) {
            activity.startActivity(Intent(activity, cls).putExtra(HOT_LAUNCH, true))
        }
    }
}
