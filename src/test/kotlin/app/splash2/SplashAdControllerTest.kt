package app.splash2

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.splashad.api.ATSplashAdExtraInfo
import com.anythink.splashad.api.ATSplashAdListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import splash.AppState
import splash.AppStateProvider

/**
 * The splash ad with the next ad preloaded (show2's needLoadNext): the preload's own result is not the splash's.
 * The SDK's events are played on the controller's listener, as an ad network would send them.
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdControllerTest {
    private var state = AppState.FOREGROUND
    private var dismissed = 0
    private var failed = 0

    /** A splash whose first ad has loaded and shows, the next one being loaded; returns the SDK's listener. */
    private fun firstAdShown(): ATSplashAdListener {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val controller = SplashAdController(activity, object : AppStateProvider {
            override fun getState() = state
        }, "", "placement", callback = object : SplashAdCallback {
            override fun onAdClick(atAdInfo: ATAdInfo?) {}
            override fun onAdDismiss(atAdInfo: ATAdInfo?, extraInfo: ATSplashAdExtraInfo?) { dismissed++ }
            override fun onAdLoadTimeout() {}
            override fun onAdLoaded(isTimeout: Boolean) {}
            override fun onAdShow(atAdInfo: ATAdInfo?) {}
            override fun onNoAdError(adError: AdError?) { failed++ }
        })
        val listener = SplashAdController::class.java.getDeclaredField("splashListener")
            .apply { isAccessible = true }.get(controller) as ATSplashAdListener
        controller.show2(FrameLayout(activity), needLoadNext = true)
        listener.onAdLoaded(false)
        return listener
    }

    @Test
    fun nextAdFailingWhileTheFirstShowsIsNoSplashFailure() {
        firstAdShown().onNoAdError(AdError("4001", "no ad"))
        assertEquals(0, failed)
    }

    @Test
    fun nextAdLoadingInTheBackgroundDismissesNothing() {
        val listener = firstAdShown()
        state = AppState.BACKGROUND
        listener.onAdLoaded(false)
        assertEquals(0, dismissed)
    }
}
