/*
 * Shows stored camera images as date-grouped grids of three columns, and lets the user open,
 * select, delete or save them. initEvents wires every button and the tab row. A tab click writes
 * its index into viewModel.selectedTab, and the observer rebuilds the whole list inside binding.ll
 * through buildDateSections. The list is read straight from LitePal, while the current selection
 * lives in viewModel.selectedPaths, which tile taps, select-all, delete and save all share. After
 * each selection change, viewModel.update() is called.
 */
package com.welsalia.camera.ui.act

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActDraftBinding
import com.welsalia.camera.databinding.DialogDeleteBinding
import com.welsalia.camera.db.ImageTypeDb
import com.welsalia.camera.ui.vm.DraftVM
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.rainy.base.BaseActivity
import dialogkit.bindDialog
import yc.dp
import engine.PictureSelectorGlideEngine
import ext.startAct
import ext.toDateString
import ext.toTimeString
import app.ext.toast
import image.ImageDto
import image.load
import logging.Logger
import org.litepal.LitePal
import typeface.setFont
import viewext.hideIf
import viewext.setCornerRadius
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Screen bound to ActDraftBinding and DraftVM; the view model holds the tab index, edit mode, the
 * selected paths and the all-selected flag.
 */
class DraftAct : BaseActivity<ActDraftBinding, DraftVM>() {

    override fun createViewModel(): DraftVM {
        return DraftVM()
    }


    override fun getLayoutId(): Int {
        return R.layout.act_draft
    }

    /**
     * Only registers listeners and the tab observer; no list is built here until selectedTab emits
     * a value.
     */
    override fun initEvents() {
        binding.imgBack.setOnClickListener { onBackClick(it) }
        bindTabs()
        observeSelectedTab()
        bindSelectAllButton()
        bindDeleteButton()
        bindSaveButton()
        bindPickImageButton()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Each child of parentSelect gets its position as its tab number, so the child order in the
     * layout must match the indices 0 to 3 handled in observeSelectedTab.
     */
    fun bindTabs() {
        repeat(binding.parentSelect.childCount) { index ->
            binding.parentSelect.getChildAt(index).setOnClickListener { onTabClick(index, it) }
        }
    }

    private fun onTabClick(index: Int, view: View) {
        viewModel.selectedTab.setValue(index)
    }

    /**
     * Tabs 0, 1 and 2 group by day, month and year. Tab 3 also groups by year but uses the plain
     * layout. Any other value leaves the list as it was.
     */
    fun observeSelectedTab() {
        viewModel.selectedTab.observe(this@DraftAct) { selectedIndex ->
            when (selectedIndex) {
                0 -> buildDateSections("yyyy-MM-dd", selectedIndex)
                1 -> buildDateSections("yyyy-MM", selectedIndex)
                2 -> buildDateSections("yyyy", selectedIndex)
                3 -> buildDateSections("yyyy", selectedIndex)
            }
        }
    }


    /**
     * The dateFormat string turns each image time into a group key, and selectedIndex picks the
     * header layout. The method empties binding.ll and rebuilds it from scratch on every call.
     */
    fun buildDateSections(
        dateFormat: String,
        selectedIndex: Int
    ) {
        // Reads the newest 200 rows, newest first, drops exact duplicates and skips rows whose
        // file no longer exists on disk. Grouping depends on this order, because the first
        // surviving image decides which group gets the extra leading tile.
        val images = LitePal.order("time desc").limit(200).find(ImageTypeDb::class.java).distinct().filter { File(it.path).exists() }

        // 按日期分组，第一组额外添加一个首项
        val groupedImages = LinkedHashMap<String, ArrayList<ImageDto>>()
        // Example: with "yyyy-MM", two images taken on different days of the same month produce
        // the same key and end up in one group, kept in newest-first order.
        images.forEachIndexed { index, item ->
            Logger.log("images File--->: ${item.path} ${item.time.toTimeString()}")
            val imageDto = ImageDto(item.time, item.path, item.type)
            // groupedImages is a LinkedHashMap, so groups keep the order in which their keys first
            // appear, which means the newest group comes first.
            val group = groupedImages[item.time.toDateString(dateFormat)]
            if (group == null) {
                val newGroup = arrayListOf(imageDto.apply {
                    isSelect = viewModel.selectedPaths.contains(item.path)
                })
                // The map is still empty at index 0, so this branch always runs for the first
                // image. The leading tile therefore always opens the newest group.
                if (index == 0) {
                    // A copy is inserted so the real image still appears as a normal tile. The
                    // group then holds the leading tile first and the image second.
                    newGroup.add(0, imageDto.copy(isFirst = true))
                }
                groupedImages[item.time.toDateString(dateFormat)] = newGroup
            } else {
                imageDto.isSelect = viewModel.selectedPaths.contains(item.path)
                group.add(imageDto)
            }
        }


        // isEmpty reflects whether any image survived the filter above.
        if (groupedImages.isEmpty()) {
            viewModel.isEmpty.setValue(true)
        } else {
            viewModel.isEmpty.setValue(false)
        }

        // 更新 RecyclerView
        binding.ll.removeAllViews()
        // For each group, a header view is appended first and then its own grid, so binding.ll
        // alternates header and grid.
        groupedImages.forEach { (date, list) ->

            var layoutId = R.layout.layout_draft_day
            // This choice must match the branch below, because each header layout has its own text
            // views.
            when (selectedIndex) {
                0 -> {
                    layoutId = R.layout.layout_draft_day
                }

                1 -> {
                    layoutId = R.layout.layout_draft_month
                }

                2 -> {
                    layoutId = R.layout.layout_draft_year
                }

                3 -> {
                    layoutId = R.layout.layout_draft_simple
                }
            }
            binding.ll.addView(LayoutInflater.from(this@DraftAct).inflate(layoutId, null, false)
                .also {
                    when (selectedIndex) {
                        0 -> {
                            // A "yyyy-MM-dd" key splits into three parts. The year goes to tv_year
                            // and "MM/dd" goes to tv_day.
                            date.split("-").let { parts ->
                                it.findViewById<TextView>(R.id.tv_year).text =
                                    parts[0]
                                it.findViewById<TextView>(R.id.tv_day).text =
                                    parts[1] + "/" + parts[2]
                                it.findViewById<TextView>(R.id.tv_day).setFont("font.ttf")
                                it.findViewById<TextView>(R.id.tv_year).setFont("font.ttf")
                            }
                        }


                        1 -> {
                            // A "yyyy-MM" key splits into two parts: the year and the month.
                            date.split("-").let { parts ->
                                it.findViewById<TextView>(R.id.tv_year).text =
                                    parts[0]
                                it.findViewById<TextView>(R.id.tv_day).text =
                                    "${parts[1]}"
                                it.findViewById<TextView>(R.id.tv_day).setFont("font.ttf")
                                it.findViewById<TextView>(R.id.tv_year).setFont("font.ttf")
                            }
                        }

                        // Tab 2 shows the whole year key. Tab 3 adds its header without setting
                        // any text.
                        2 -> {
                            it.findViewById<TextView>(R.id.tv_year).text =
                                date
                            it.findViewById<TextView>(R.id.tv_year).setFont("font.ttf")
                        }
                    }
                })

            // With nested scrolling off and a wrap-content height, each grid sizes itself to all
            // of its rows instead of scrolling on its own.
            binding.ll.addView(RecyclerView(this@DraftAct).apply {
                isNestedScrollingEnabled = false
                isFocusable = false
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }.also {
                // Three-column grid with a single item type, whose models are this group's list.
                it.grid(3).setup {
                    addType<ImageDto>(R.layout.item_draft_img)
                    onBind {
                        val model = getModel<ImageDto>()
                        // Normal image tiles and the leading tile bind differently. The leading
                        // tile shows a fixed picture and has no type label or mask.
                        if (!model.isFirst) {
                            findView<View>(R.id.layout_item).also {
                                it.setCornerRadius(8f)
                            }.setOnClickListener {
                                // Outside edit mode a tap opens the detail screen, and the path
                                // goes under the extra key "patj". Inside edit mode a tap toggles
                                // the path in selectedPaths, then viewModel.update() runs.
                                if (viewModel.editMode.value == false) {
                                    startAct(ImageDetailAct::class.java) {
                                        putExtra("patj", model.path)
                                    }
                                } else {
                                    if (viewModel.selectedPaths.contains(model.path)) {
                                        viewModel.selectedPaths.remove(model.path)
                                    } else {
                                        viewModel.selectedPaths.add(model.path)
                                    }
                                    viewModel.update()
                                }
                            }
                            // The mask is shown only while edit mode is true.
                            findView<ImageView>(R.id.img_photo).load(model.path)
                            findView<TextView>(R.id.tv_type).text = model.type
                            findView<View>(R.id.view_mask).hideIf(viewModel.editMode.value == false)
                        } else {
                            // 首项：非编辑状态下点击关闭当前页
                            findView<View>(R.id.layout_item).also {
                                it.setCornerRadius(8f)
                            }.setOnClickListener {
                                // In edit mode the leading tile ignores taps. Outside edit mode it
                                // closes the screen.
                                if (viewModel.editMode.value == true) {
                                    return@setOnClickListener
                                }
                                finish()
                            }
                            findView<View>(R.id.view_mask).hideIf(
                                true
                            )
                            findView<View>(R.id.tv_type).hideIf(
                                true
                            )
                            findView<ImageView>(R.id.img_photo).setImageResource(R.mipmap.ic_draft_first)
                        }

                        // The check icon is visible only in edit mode and never on the leading
                        // tile. Its picture comes from isSelect, which was set from selectedPaths
                        // when the list was built.
                        findView<ImageView>(R.id.img_select).apply {
                            hideIf(viewModel.editMode.value == false)
                            if (model.isFirst) {
                                hideIf(true)
                            }
                            if (model.isSelect) {
                                setImageResource(R.mipmap.ic_selected)
                            } else {
                                setImageResource(R.mipmap.ic_unselected)
                            }
                        }
                    }
                }.models = list
            })
        }

        // Adds 102 dp of blank space after the last grid.
        binding.ll.addView(View(this@DraftAct).apply {
            layoutParams =
                ViewGroup.LayoutParams(1, 102.dp)
        })
    }

    fun bindPickImageButton() {
        binding.imgSelect.setOnClickListener { onPickImageClick(it) }
    }

    fun bindSelectAllButton() {
        binding.imageSelectAll.setOnClickListener { onSelectAllClick(it) }
    }

    private fun bindDeleteButton() {
        binding.tvDelete.setOnClickListener { onDeleteClick(it) }
    }

    override fun bindViewModel() {
        binding.viewModel = viewModel
    }

    fun bindSaveButton() {
        binding.tvSave.setOnClickListener { saveDrafts(it) }
    }


    private fun onSelectAllClick(view: View) {
        // Flips the flag with !!, so allSelected must already hold a value. Selecting all uses the
        // same 200-row, existing-file query as the list.
        viewModel.allSelected.value = viewModel.allSelected.value!!.not()
        if (viewModel.allSelected.value == true) {
            val images =
                LitePal.order("time desc").limit(200).find(ImageTypeDb::class.java).distinct().filter {
                    File(it.path).exists()
                }


            // Every existing image from the capped query is added to the selection.
            images.forEach { item ->
                viewModel.selectedPaths.add(item.path)
            }
        } else {
            // Turning select-all off clears the whole selection, including paths that were picked
            // one by one.
            viewModel.selectedPaths.clear()
        }
        viewModel.update()
    }

    /**
     * The gallery is limited to images and to a single pick, and the result goes to
     * ImagePickCallback.
     */
    private fun onPickImageClick(view: View) {
        PictureSelector.create(this@DraftAct)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(1)
            .setImageEngine(PictureSelectorGlideEngine.create())
            .forResult(ImagePickCallback())
    }

    private fun onDeleteClick(view: View) {

        // With nothing selected, a toast is shown and no dialog opens.
        if (viewModel.selectedPaths.isEmpty()) {
            "请选择删除的照片".toast()
            return
        }
        // Bottom dialog at full width; deletion happens only when its delete button is tapped.
        bindDialog<DialogDeleteBinding> {
            widthScale(1F)
            bottom()
            layoutRes = R.layout.dialog_delete
            onCreate = { binding, dialog ->
                binding.tvCancel.setOnClickListener { dialog?.dismiss() }
                binding.tvDelete.setOnClickListener {
                    // 1. 物理删除文件
                    viewModel.selectedPaths.forEach {
                        // The file is deleted first, then every database row with the same path.
                        // The rows are removed whether or not the file deletion succeeded.
                        val file = File(it)
                        file.delete()
                        val rows =
                            LitePal.where("path = ?", it).find(ImageTypeDb::class.java)
                        rows.forEach {
                            it.delete()
                        }
                    }
                    // 2. 直接清空 selected 集合
                    viewModel.selectedPaths.clear()
                    // 3. 一次全量刷新
                    viewModel.update()
                    dialog?.dismiss()
                    "删除成功".toast()
                    // Once the table holds no rows at all, clearSelection is also called.
                    if (LitePal.findAll(ImageTypeDb::class.java).size == 0) {
                        viewModel.clearSelection()
                    }
                }

            }
        }.show(this@DraftAct)
    }

    /**
     * Each selected path is decoded to a bitmap and passed to saveBitmap. Paths that fail to
     * decode are skipped.
     */
    private fun saveDrafts(view: View) {
        viewModel.selectedPaths.forEachIndexed { index, path ->
            BitmapFactory.decodeFile(path)?.let { bitmap ->
                viewModel.saveBitmap(bitmap) {
                    // The toast fires only in the callback for the last index. If that last path
                    // fails to decode, no toast is shown.
                    if (index == viewModel.selectedPaths.size - 1) {
                        "保存成功".toast()
                    }
                }
            }

        }

    }

    override fun onResume() {
        super.onResume()
        // update runs each time the screen returns to the foreground, for example after
        // ImageDetailAct or ImgDecodeAct.
        viewModel.update()
    }

    private class ImagePickCallback : OnResultCallbackListener<LocalMedia> {

        /**
         * Only the first result is used. With an empty list, the extra is put as null.
         */
        override fun onResult(result: ArrayList<LocalMedia>) {
            startAct(ImgDecodeAct::class.java) {
                putExtra("image_path", result.firstOrNull()?.realPath)
            }
        }

        override fun onCancel() {
        }
    }

    /**
     * In edit mode, back clears the selection instead of leaving the screen.
     */
    override fun onBackPressed() {
        if (viewModel.editMode.value == true) {
            viewModel.clearSelection()
        } else {
            super.onBackPressed()
        }
    }

}
