/*
 * Drives the filter screen, ImgDecodeAct, which opens on a picked PNG given under "image_path".
 * openDecode waits for the filter list to lay out at least four rows, and the helpers read rows,
 * their text, the VIP badge and, by reflection, GPUImage's decoded bitmap. Tapping a free filter
 * selects it in imageVM.liveItems and sets a filter group on imgSrc. A locked filter starts
 * sign-in and then the VIP page. SaveFinishAct is tested for the latest saved picture and its
 * three buttons.
 */
package com.welsalia.camera.decode

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import buy.BuyFragment
import com.rainy.base.FragmentHostAct
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import com.welsalia.camera.db.ImageTypeDb
import com.welsalia.camera.ui.act.ImgDecodeAct
import com.welsalia.camera.ui.act.SaveFinishAct
import com.welsalia.camera.ui.act.WeChatLoginAct
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import testsupport.TestApp
import testsupport.allowCameraScreen
import testsupport.idleUntil
import testsupport.writePng

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class DecodeTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Runs before each test, so every screen here can build the GPUImage view and use the
        // camera.
        allowCameraScreen(app)
    }

    private fun picture(name: String): File = writePng(File(app.filesDir, "$name.png"))

    private fun openDecode(): ImgDecodeAct {
        // ImgDecodeAct reads the picture to filter from the "image_path" extra.
        val intent = Intent(app, ImgDecodeAct::class.java).putExtra("image_path", picture("picked").path)
        val act = Robolectric.buildActivity(ImgDecodeAct::class.java, intent).setup().get()
        // Waits until row 3 has a view holder, because the tests click rows 1 and 3 and read rows
        // 0 and 1.
        assertTrue(idleUntil { act.binding.ryDetail.findViewHolderForAdapterPosition(3) != null })
        return act
    }

    /**
     * The !! fails the test when the row is not laid out.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Concatenates every TextView under a view, depth first, and views with no text add nothing; a
     * row holding the TextView "A1" and an image reads "A1".
     */
    private fun View.text(): String = when (this) {
        is TextView -> text.toString()
        is ViewGroup -> (0 until childCount).map { getChildAt(it).text() }.joinToString("")
        else -> ""
    }

    /** item_lj_img: the VIP badge over the picture. */
    private fun View.badge(): View = ((this as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1)

    /**
     * GPUImage keeps its decoded bitmap in a private field, so reflection reads it; it stays null
     * until decoding is done.
     */
    private fun currentBitmap(gpuImage: GPUImage): Bitmap? =
        GPUImage::class.java.getDeclaredField("currentBitmap").apply { isAccessible = true }.get(gpuImage) as Bitmap?

    private fun touch(view: View, action: Int) {
        // Down time and event time are the same, and the point (1, 1) lies inside the view.
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0))
    }

    @Test
    fun pickedPictureOpensWithGroupTabsAndFilters() {
        val act = openDecode()
        val titles = act.binding.ryLvjTitle
        val filters = act.binding.ryDetail
        // 6 group tabs and 18 filter rows; the first tab reads CCD and the first filter reads A1.
        assertEquals(6, titles.adapter!!.itemCount)
        assertEquals(18, filters.adapter!!.itemCount)
        assertEquals("CCD", titles.row(0).text())
        assertEquals("A1", filters.row(0).text())
        // A1 is free, A2 is locked: only the locked one wears the VIP badge.
        assertEquals(View.GONE, filters.row(0).badge().visibility)
        assertEquals(View.VISIBLE, filters.row(1).badge().visibility)
        // The picked file is decoded into the GPUImage behind the view.
        assertTrue(idleUntil { currentBitmap(act.binding.imgSrc.gpuImage) != null })
    }

    @Test
    fun choosingAFilterMarksItSelectedHoldingShowsTheOriginalAndNoneClears() {
        val act = openDecode()
        // Row 3 is B1, the filter the next line expects to be selected.
        act.binding.ryDetail.row(3).performClick()
        assertTrue(idleUntil { act.imageVM.liveItems.value!![3].isSelect })
        assertEquals(listOf("B1"), act.imageVM.liveItems.value!!.filter { it.isSelect }.map { it.title })
        val chosen = act.binding.imgSrc.filter
        // A chosen filter is applied as a GPUImageFilterGroup.
        assertTrue(chosen is GPUImageFilterGroup)
        // Holding the compare button shows the original; letting go brings the filter back.
        touch(act.binding.imgTouch, MotionEvent.ACTION_DOWN)
        // The exact class is compared, because GPUImageFilterGroup is itself a GPUImageFilter and
        // an is-check would pass for it too.
        assertEquals(GPUImageFilter::class.java, act.binding.imgSrc.filter.javaClass)
        touch(act.binding.imgTouch, MotionEvent.ACTION_UP)
        // Letting go puts back the same filter instance, not a rebuilt one.
        assertSame(chosen, act.binding.imgSrc.filter)
        act.binding.imgNone.performClick()
        assertTrue(idleUntil { act.imageVM.liveItems.value!!.none { it.isSelect } })
        assertEquals(GPUImageFilter::class.java, act.binding.imgSrc.filter.javaClass)
    }

    @Test
    fun aLockedFilterAsksForSignInThenVip() {
        val act = openDecode()
        // Row 1 is the locked A2, so tapping it starts sign-in instead of applying the filter.
        act.binding.ryDetail.row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = shadowOf(act).nextStartedActivityForResult
        assertEquals(WeChatLoginAct::class.java.name, started.intent.component!!.className)
        // Nothing is selected and no filter group is applied while the user is not yet entitled.
        assertTrue(act.imageVM.liveItems.value!!.none { it.isSelect })
        assertFalse(act.binding.imgSrc.filter is GPUImageFilterGroup)
        // Signed in and not VIP: the VIP page follows.
        shadowOf(act).receiveResult(started.intent, Activity.RESULT_OK, null)
        val vip = shadowOf(act).nextStartedActivityForResult.intent
        assertEquals(FragmentHostAct::class.java.name, vip.component!!.className)
        // The VIP page is a FragmentHostAct that hosts BuyFragment, named by EXTRA_FRAGMENT.
        assertEquals(BuyFragment::class.java.name, vip.getStringExtra(FragmentHostAct.EXTRA_FRAGMENT))
    }

    @Test
    fun saveFinishShowsTheLatestSavedPictureAndItsButtonsLeadOn() {
        // The older row's file is gone, so only the latest row can give a picture.
        ImageTypeDb(1000L, File(app.filesDir, "gone.png").path, "A1").save()
        ImageTypeDb(2000L, picture("latest").path, "B1").save()
        val act = Robolectric.buildActivity(SaveFinishAct::class.java).setup().get()
        // Waits for the latest row's picture to load into imgSrc.
        assertTrue(idleUntil { act.binding.imgSrc.drawable != null })

        // Again: the picker opens, and what it gives goes to ImgDecodeAct. (PictureSelector drops a
        // call within 600 ms of its last one, and the device's clock starts near 0.)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        act.binding.tvAgain.performClick()
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity",
            shadowOf(act).nextStartedActivity.component!!.className)
        // Calls the picker's result listener directly with one item, as if a picture were picked;
        // its realPath must reach ImgDecodeAct unchanged.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = "/sdcard/picked.jpg" }))
        val decode = shadowOf(app).nextStartedActivity
        assertEquals(ImgDecodeAct::class.java.name, decode.component!!.className)
        assertEquals("/sdcard/picked.jpg", decode.getStringExtra("image_path"))
        // Going on to decode closes the finish screen.
        assertTrue(act.isFinishing)

        // Home goes to the camera; back just closes.
        val home = Robolectric.buildActivity(SaveFinishAct::class.java).setup().get()
        home.binding.imgHome.performClick()
        assertEquals("com.welsalia.camera.ui.act.MainAct", shadowOf(home).nextStartedActivity.component!!.className)
        assertTrue(home.isFinishing)
        val back = Robolectric.buildActivity(SaveFinishAct::class.java).setup().get()
        back.binding.imgBack.performClick()
        assertTrue(back.isFinishing)
        // The back button starts nothing.
        assertEquals(null, shadowOf(back).nextStartedActivity)
    }
}
