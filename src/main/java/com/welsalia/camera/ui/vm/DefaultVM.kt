package com.welsalia.camera.ui.vm

import com.rainy.base.BaseViewModel

// 创建一个默认的ViewModel
class DefaultVM : BaseViewModel()
