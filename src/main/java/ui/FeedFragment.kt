package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welsalia.camera.databinding.FgFeedBinding
import feedback.FeedbackViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The feedback page on fg_feed: the content and contact fields and submit are bound to
 * [FeedbackViewModel]; a successful submit or the back button closes the page.
 */
class FeedFragment : Fragment(), FeedbackViewModel.Callback {

    private val viewModel by viewModel<FeedbackViewModel>()

    private lateinit var binding: FgFeedBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FgFeedBinding.inflate(inflater, container, false)
        // Lifecycle owner must be set so bound LiveData fields update the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel.setCallback(this)
        binding.imgBack.setOnClickListener { activity?.finish() }
        return binding.root
    }

    override fun onSubmitted() {
        activity?.finish()
    }
}
