package com.rainy.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding

/**
 * [BaseVmActivity] whose screens name their layout and view model, with an optional [setupViews] and
 * [initEvents] run last.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : BaseViewModel> : BaseVmActivity<B, VM>() {

    abstract override fun getLayoutId(): Int

    abstract override fun createViewModel(): VM

    override fun setupViews() {}

    open fun initEvents() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so after binding, view model, bindViewModel and setupViews.
        initEvents()
    }
}
