/*
 * Acts as a function object that fills an interstitial ad dialog binding. It sets the url, wires a
 * back listener that dismisses the dialog, and logs a show event carrying the ad url looked up by
 * source key. It also wires a jump listener that logs a click event with that same map, opens
 * WebPageFragment and dismisses the dialog.
 */
package ahzy.common.callbacks

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.ads.AdOptionManager
import app.webpage.WebPageFragment
import com.welsalia.common.databinding.AhzyDialogInterstitialAdBinding
import com.umeng.analytics.MobclickAgent

class InterstitialAdBinder(
    private val url: String,
    private val activity: FragmentActivity
) : (AhzyDialogInterstitialAdBinding, Dialog?) -> Unit {
    override fun invoke(binding: AhzyDialogInterstitialAdBinding, dialog: Dialog?) {
        binding.url = url
        binding.onClickBack = View.OnClickListener {
            onCancelClick(dialog, it)
        }
        // The map is built once per invoke and shared by the show and click events, so both report
        // the same looked-up url.
        val map = mapOf("url" to AdOptionManager.getAdUrlBySource("interactive_ad_interstitial_url"))
        MobclickAgent.onEvent(activity, "interactive_ad_interstitial_show", map)
        binding.onClickJump = View.OnClickListener {
            onJumpClick(activity, map, dialog, it)
        }
    }

    companion object {
        private fun onCancelClick(dialog: Dialog?, view: View) {
            dialog?.dismiss()
        }

        private fun onJumpClick(
            activity: FragmentActivity,
            map: Map<String, String?>,
            dialog: Dialog?,
            view: View
        ) {
            MobclickAgent.onEvent(activity, "interactive_ad_interstitial_click", map)
            // The page opened uses the looked-up url rather than the constructor's url, and a
            // missing value becomes an empty string.
            WebPageFragment.start(activity, map["url"] ?: "")
            dialog?.dismiss()
        }
    }
}
