package com.rainy.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

/**
 * DataBinding activity: the layout is bound, the view model created and made a lifecycle observer,
 * then [bindViewModel] and [setupViews] run.
 *
 * [getLayoutId] and [createViewModel] default to the type arguments: the binding class inflates its own
 * layout and the view model is built by its no-argument constructor.
 */
abstract class BaseVmActivity<B : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: B

    lateinit var viewModel: VM

    /**
     * 0 lets the binding class of the first type argument choose the layout.
     */
    open fun getLayoutId(): Int = 0

    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): VM =
        typeArgument(this, BaseVmActivity::class.java, 1).getDeclaredConstructor().newInstance() as VM

    abstract fun bindViewModel()

    abstract fun setupViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound first, so the views exist for every later step.
        binding = setBindingContent(this, getLayoutId(), BaseVmActivity::class.java)
        viewModel = createViewModel()
        // Observed before bindViewModel, so the view model follows this activity's lifecycle.
        lifecycle.addObserver(viewModel)
        binding.lifecycleOwner = this
        bindViewModel()
        setupViews()
    }
}
