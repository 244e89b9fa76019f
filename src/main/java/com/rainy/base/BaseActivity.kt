package com.rainy.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

/**
 * DataBinding activity: binds [getLayoutId], creates the view model (a lifecycle observer), then runs
 * [bindViewModel], [setupViews] and [initEvents].
 */
abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: B

    lateinit var viewModel: VM

    abstract fun getLayoutId(): Int

    abstract fun createViewModel(): VM

    abstract fun bindViewModel()

    open fun setupViews() {}

    open fun initEvents() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setBindingContent(this, getLayoutId(), BaseActivity::class.java)
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel)
        binding.lifecycleOwner = this
        bindViewModel()
        setupViews()
        initEvents()
    }
}
