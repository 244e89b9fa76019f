/*
 * Base fragment that binds a view to a BaseViewModel and draws the model's page state.
 * onActivityCreated hands arguments to the model and builds the state renderer before super.
 * onCreateView observes pageState with the view lifecycle, sending ERROR states to showErrorState
 * and all others to the renderer, whose retry clicks call viewModel.onRetry.
 */
package app.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.page.PageStateRenderer
import com.rainy.base.BaseFragmentAct
import logging.Logger

abstract class BaseFragment<VB : ViewBinding, VM : BaseViewModel> :
    BaseBindingFragment<VB>() {

    lateinit var stateView: PageStateRenderer

    abstract val viewModel: VM

    private fun onPageStateObserved(pageState: PageState?) {
        renderPageState(pageState)
    }

    private fun onRetryClick(view: View) {
        viewModel.onRetry()
    }

    /**
     * Null states are dropped. stateView is lateinit, so rendering relies on LiveData delivering
     * only once the view is started, after onActivityCreated has built it.
     */
    open fun renderPageState(pageState: PageState?) {
        Logger.log("[${pageState}]")
        pageState?.apply {
            if (pageStateType == PageStateType.ERROR) {
                showErrorState(this)
            } else {
                stateView.showState(this)
            }
        }
    }

    open fun createRetryListener(): View.OnClickListener {
        return View.OnClickListener(::onRetryClick)
    }

    open fun createStateViewBuilder(): PageStateRenderer.Builder {
        return PageStateRenderer.Builder(this, onRetryClickListener = createRetryListener())
    }

    /**
     * By default an error is never shown: the model is reset to NORMAL, and the observer then
     * renders that state through showState.
     */
    open fun showErrorState(pageState: PageState) {
        viewModel.setStateNormal()
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // registerEventBus checks isRegistered first, so a recreated view does not register the
        // model twice.
        if (viewModel.isAutoLoad) {
            viewModel.registerEventBus()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return super.onCreateView(inflater, container).also {
            // Observed with the view as owner, so the observer goes with the view (to the back
            // stack) and a view created again observes once.
            viewModel.pageState.observe(viewLifecycleOwner, ::onPageStateObserved)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        viewModel.onLoadArguments(arguments)

        stateView = createStateViewBuilder().build()

        (activity as? BaseFragmentAct)?.setFinishWithoutAnim(arguments?.getBoolean("finish_without_anim", false) ?: false)
        super.onActivityCreated(savedInstanceState)
    }
}
