/*
 * Groups mutable settings with defaults: the store type (HCJ unless set), optional update-dialog
 * resource ids, state colour and darkness, and an optional login proxy.
 */
package ahzy.common.callbacks

import com.welsalia.common.data.bean.StoreType

data class AhzyConfig(
    var storeType: StoreType = StoreType.HCJ,
    var updateDialogLayoutId: Int? = null,
    var updateDialogTopDrawableId: Int? = null,
    var updateBtnBgDrawableId: Int? = null,
    var stateBgColor: Int? = null,
    var stateIsDark:Boolean = false,
    var loginActivityProxy:LoginActivityProxy?=null
)
