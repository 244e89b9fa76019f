/*
 * Empty view model that adds nothing to BaseViewModel.
 */
package com.welsalia.camera.ui.vm

import com.rainy.base.BaseViewModel

class ImgDecodeVM : BaseViewModel() {

}
