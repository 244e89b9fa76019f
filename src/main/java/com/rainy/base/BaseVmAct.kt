package com.rainy.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding

/**
 * DataBinding activity for plain screens: binds [layoutId], creates the view model (a lifecycle
 * observer), then runs [initView] and [initData].
 */
abstract class BaseVmAct<B : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity() {

    lateinit var binding: B

    lateinit var viewModel: VM

    abstract fun layoutId(): Int

    abstract fun createViewModel(): VM

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = setBindingContent(this, layoutId(), BaseVmAct::class.java)
        viewModel = createViewModel()
        lifecycle.addObserver(viewModel)
        binding.lifecycleOwner = this
        initView()
        initData()
    }
}
