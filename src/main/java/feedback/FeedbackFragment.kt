/*
 * Hosts the feedback screen. It tints the status bar from the shared config, binds the layout to
 * FeedbackViewModel, and registers itself as that model's callback, so a successful submit closes
 * the page just as the back image does.
 */
package feedback

import android.graphics.Color
import android.os.Bundle
import app.arch.BaseFragment
import com.welsalia.camera.databinding.FgFeedBinding as FragmentFeedbackBinding
import ahzy.common.callbacks.AhzyLib as CommonLib
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.SystemBarUtils
import util.PageStarter

class FeedbackFragment : BaseFragment<FragmentFeedbackBinding, FeedbackViewModel>(), FeedbackViewModel.Callback {

    override val viewModel by viewModel<FeedbackViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Falls back to white when the config gives no background color.
        activity?.window?.statusBarColor = CommonLib.getConfig().stateBgColor ?: Color.WHITE
        // The light-status-bar flag is always set to the inverse of stateIsDark.
        if (!CommonLib.getConfig().stateIsDark) {
            SystemBarUtils.setLightStatusBar(requireActivity(), true)
        } else {
            SystemBarUtils.setLightStatusBar(requireActivity(), false)
        }
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Without this, onSubmitted never reaches the fragment and the page stays open after
        // submitting.
        viewModel.setCallback(this)
        topBar?.setTitle("意见反馈")
        binding.imgBack.setOnClickListener { close() }
    }

    override fun onSubmitted() {
        close()
    }

    companion object {
        fun start(any: Any) {
            PageStarter.with(any).startFragment(FeedbackFragment::class.java)
        }
    }
}
