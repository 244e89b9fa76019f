package com.rainy.base

import androidx.databinding.ViewDataBinding

/**
 * [BaseVmActivity] for plain screens under other names: [layoutId], then [initView] and [initData].
 */
abstract class BaseVmAct<B : ViewDataBinding, VM : BaseViewModel> : BaseVmActivity<B, VM>() {

    abstract fun layoutId(): Int

    abstract override fun createViewModel(): VM

    abstract fun initView()

    abstract fun initData()

    final override fun getLayoutId(): Int = layoutId()

    /**
     * initView runs as bindViewModel, so it always comes before initData.
     */
    final override fun bindViewModel() = initView()

    final override fun setupViews() = initData()
}
