/*
 * Shows a full-width dialog with a title list and an image list, each backed by its own view
 * model. Scrolling the image list maps its first visible position to a title index, scrolls the
 * title list there and selects it, so the two lists stay in step. Item taps go to the caller's
 * action, and the none button clears the selection and then calls actionNone. When a non-null user
 * turns out to be a VIP, checked items are cleared.
 */
package dialog

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.camera.databinding.DialogLvjinBinding
import com.welsalia.camera.ui.vm.RyLjImageVM
import com.welsalia.camera.ui.vm.RyLjTitleVM
import com.welsalia.camera.R
import logging.Logger as DebugLogger
import ahzy.common.callbacks.AhzyLib as CommonLib
import app.core.LoginSession
import app.pricing.TitleItem
import dialogkit.DialogBuilder
import yc.DensityUtils

class ImageListDialog {
    fun show(context: FragmentActivity, actionNone: () -> Unit, action: (TitleItem) -> Unit) {
        DialogBuilder.create<DialogLvjinBinding> {
            setFullWidth()
            setLayout(R.layout.dialog_lvjin)
            setDimAmount(1f)
            setBinder { binder, dialog ->
                val ryLjTitleVM = RyLjTitleVM()
                //主item 滑动摇更新 内层item控制
                val ryLjImageVM = RyLjImageVM()
                // Observes with the dialog's view lifecycle, so the callback ends with this
                // dialog; when a logged-in user is a VIP, checked items are cleared.
                LoginSession.userLiveData.observe(this.dialog.viewLifecycleOwner) {
                    if (it != null) {
                        if (CommonLib.isUserVip(context)) {
                            ryLjImageVM.clearChecked()
                        }
                    }
                }
                binder.ryLjTitleVM = ryLjTitleVM
                ryLjImageVM.actionClick = {
                    action(it)
                }
                binder.ryLjImgVM = ryLjImageVM
                binder.imgNone.setOnClickListener {
                    //清除选中
                    ryLjImageVM.clearSelection()
                    //透传
                    actionNone.invoke()
                }
                binder.ryDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Assumes the detail list uses a LinearLayoutManager; any other manager
                        // throws on this cast.
                        val layoutManager =
                            recyclerView.layoutManager as LinearLayoutManager
                        val firstVisibleItemPosition =
                            layoutManager.findFirstVisibleItemPosition()
                        val lastVisibleItemPosition =
                            layoutManager.findLastVisibleItemPosition()
                        DebugLogger.log("firstVisibleItemPosition:$firstVisibleItemPosition")
                        DebugLogger.log("findLastVisibleItemPosition:$lastVisibleItemPosition")
                        // Groups of three positions map to one title: position 7 falls in 6..8,
                        // giving title 2, while position 0 and anything past 20 fall to title 0.
                        var target = when (firstVisibleItemPosition) {
                            in 1..2 -> 0
                            in 3..5 -> 1
                            in 6..8 -> 2
                            in 9..11 -> 3
                            in 12..14 -> 4
                            in 15..17 -> 5
                            in 18..20 -> 6
                            else -> 0
                        }
                        // Overrides the mapping: with 17 as the last visible item, title 5 is
                        // chosen, e.g. even when the first visible position is 12, which gave 4.
                        if (layoutManager.findLastVisibleItemPosition() == 17) {
                            target = 5
                        }
                        (binder.ryLvjTitle.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                            target,
                            DensityUtils.dpToPx(10)
                        )
                        // Selection is refreshed on every scroll callback, even when the target
                        // has not changed.
                        ryLjTitleVM.selectTitle(target)

                    }


                })
                // Gives the binding the host activity as its lifecycle owner.
                binder.lifecycleOwner = context
            }
        }.show(context)
    }
}
