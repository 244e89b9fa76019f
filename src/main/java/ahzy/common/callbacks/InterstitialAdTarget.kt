/*
 * When p receives a Bitmap, it builds an e for AhzyDialogInterstitialAdBinding, configured with
 * layout F, style Bl, centered gravity, two false flags and an InterstitialAdBinder for this url
 * and activity. It then calls K with the activity.
 */
package ahzy.common.callbacks

import android.graphics.Bitmap
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import com.welsalia.common.R
import com.welsalia.common.databinding.AhzyDialogInterstitialAdBinding
import kc.e
import o5.n_2

class InterstitialAdTarget(
    val activity: FragmentActivity,
    val url: String
) :
    n_2<Bitmap>() {

    override fun p(
        resource: Bitmap,
        transition: p5.f_2<in Bitmap>?
    ) {
        e<AhzyDialogInterstitialAdBinding>().apply {
            N(R.layout.F)
            t(false)
            u(false)
            y(Gravity.CENTER)
            H(R.style.Bl)
            M(
                InterstitialAdBinder(url, activity)
            )
        }.K(activity)
    }
}
