package feedback

import android.graphics.Color
import android.os.Bundle
import app.arch.BaseFragment
import com.welsalia.common.databinding.FragmentFeedbackBinding
import common.CommonLib
import org.koin.androidx.viewmodel.ext.android.viewModel
import statusbar.StatusBarHelper
import util.PageStarter

class FeedbackFragment : BaseFragment<FragmentFeedbackBinding, FeedbackViewModel>(), FeedbackViewModel.Callback {

    override val viewModel by viewModel<FeedbackViewModel>()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Falls back to white when the shared config supplies no status bar color.
        activity?.window?.statusBarColor = CommonLib.getConfigValue().getStatusBarColor() ?: Color.WHITE
        // Light mode is chosen only when the config asks for it; otherwise dark mode is applied.
        if (CommonLib.getConfigValue().isLightStatusBar()) {
            StatusBarHelper.setLightMode(activity)
        } else {
            StatusBarHelper.setDarkMode(activity)
        }
        // Lifecycle owner must be set so bound LiveData fields update the layout.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // Registers this fragment so a successful submit closes the page.
        viewModel.setCallback(this)
        topBar?.e0("意见反馈")
    }

    override fun onSubmitted() {
        close()
    }

    companion object {
        /**
         * Accepts any caller that PageStarter can start a fragment from.
         */
        fun start(any: Any) {
            PageStarter.with(any).startFragment(FeedbackFragment::class.java)
        }
    }
}
