/*
 * Robolectric tests of MainAct, the camera screen, each starting from allowCameraScreen. They
 * drive real views by clicks and dispatched touches, then read the results from ShadowCamera, the
 * GPUImage filter chain, view visibility, toasts and started intents. Private fields (filterName,
 * the brightness filter's brightness) are read by reflection. Saved photos come from LitePal's
 * ImageTypeDb rows.
 */
package com.welsalia.camera

import android.graphics.drawable.BitmapDrawable
import android.hardware.Camera
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.welsalia.camera.db.ImageTypeDb
import com.welsalia.camera.ui.act.MainAct
import com.welsalia.camera.ui.act.WeChatLoginAct
import dialog2.BindingDialog
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import testsupport.TestApp
import testsupport.allowCameraScreen
import testsupport.idleUntil
import testsupport.writePng
import java.io.File
import java.time.Duration

/** The camera screen: preview and flip, filter picker, intensity knob, grid, thumbnail, VIP badge, back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class MainActTest {
    /**
     * Cast to the app's own App class; the test config supplies TestApp.
     */
    private val app: App = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // Every test needs the camera screen allowed before MainAct starts.
        allowCameraScreen(app)
    }

    /**
     * idle runs work the activity posts during setup before the test reads it.
     */
    private fun open(): MainAct = Robolectric.buildActivity(MainAct::class.java).setup().get().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A thumbnail counts as shown only when the ImageView holds a BitmapDrawable with a bitmap.
     */
    private fun shows(view: ImageView) = (view.drawable as? BitmapDrawable)?.bitmap != null

    private fun filterName(main: MainAct) =
        MainAct::class.java.getDeclaredField("filterName").apply { isAccessible = true }.get(main)

    /**
     * Reads a private float field declared on the owner's own class, not on a superclass.
     */
    private fun privateFloat(owner: Any, field: String) =
        owner.javaClass.getDeclaredField(field).apply { isAccessible = true }.getFloat(owner)

    @Test
    fun thePreviewOpensTheBackCameraAndFlipSwitchesToTheFront() {
        // Two cameras are registered, id 0 facing back and id 1 facing front, so the ids show
        // which one was opened.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val main = open()
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        main.binding.imgFanzhuan.performClick()
        // The flip button must reopen the preview on the front camera.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
    }

    @Test
    fun pickingAFilterInTheDialogSetsItAndItsName() {
        val main = open()
        // Keeps the camera's own filter chain so later steps can check identity against it.
        val chain = main.binding.gpuimage.filter
        main.binding.root.findViewById<View>(R.id.layoutFilter).performClick()
        idle()
        val dialog = main.supportFragmentManager.fragments.filterIsInstance<BindingDialog<*>>().single()
        val filters = dialog.requireView().findViewById<RecyclerView>(R.id.ryDetail)
        // The list binds its rows asynchronously; position 3 must be bound before clicks are made.
        assertTrue(idleUntil { filters.findViewHolderForAdapterPosition(3) != null })

        // A2 is locked for a user who is not VIP: nothing changes.
        filters.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // Identity, not equality: a locked filter must leave the very same chain in place.
        assertSame(chain, main.binding.gpuimage.filter)

        filters.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        idle()
        val chosen = main.binding.gpuimage.filter as GPUImageFilterGroup
        // Picking B1 installs a new group whose first filter is a color matrix filter.
        assertTrue(chosen.filters[0] is GPUImageColorMatrixFilter)
        assertEquals("B1", filterName(main))

        // "None" goes back to the camera's own chain and an empty name.
        dialog.requireView().findViewById<View>(R.id.img_none).performClick()
        idle()
        assertSame(chain, main.binding.gpuimage.filter)
        // The None control must restore the saved chain and clear the name to an empty string.
        assertEquals("", filterName(main))
    }

    @Test
    fun turningTheKnobSetsTheIntensityLevel() {
        val main = open()
        val knob = main.binding.imgScale
        // The brightness filter is the first filter in the camera's own chain.
        val light = (main.binding.gpuimage.filter as GPUImageFilterGroup).filters[0] as GPUImageBrightnessFilter
        // Touches reach the knob through its parent, which turns them into the knob's own (rotated) frame.
        val parent = knob.parent as View
        val cx = knob.left + knob.width / 2f
        val cy = knob.top + knob.height / 2f
        // A radius of 0.4 of the knob's width keeps every touch point inside the knob.
        val r = knob.width * 0.4f
        assertTrue(r > 0)
        val t = SystemClock.uptimeMillis()
        // All events share down time t and differ only by dt, so they form one gesture.
        fun touch(action: Int, dt: Long, x: Float, y: Float) =
            parent.dispatchTouchEvent(MotionEvent.obtain(t, t + dt, action, x, y, 0))
        // From the right of the centre to below it: a quarter turn, level 2, intensity 30.
        touch(MotionEvent.ACTION_DOWN, 0, cx + r, cy)
        // Passing through 30 degrees lets the knob follow the turn rather than jump straight to
        // its end.
        touch(MotionEvent.ACTION_MOVE, 30, cx + r * 0.866f, cy + r * 0.5f)
        touch(MotionEvent.ACTION_MOVE, 60, cx, cy + r)
        touch(MotionEvent.ACTION_UP, 90, cx, cy + r)

        // A quarter turn leaves the knob rotated about 90 degrees, within 1.
        assertEquals(90f, knob.rotation, 1f)
        // Level 2 must set the brightness filter to -0.4.
        assertEquals(-0.4f, privateFloat(light, "brightness"), 1e-4f)
    }

    @Test
    fun theGridButtonShowsAndHidesTheOverlay() {
        val main = open()
        val grid = main.binding.root.findViewById<View>(R.id.imgGrid)
        // The grid overlay starts hidden, and each tap on imgLight flips it.
        assertEquals(View.GONE, grid.visibility)
        main.binding.imgLight.performClick()
        idle()
        assertEquals(View.VISIBLE, grid.visibility)
        main.binding.imgLight.performClick()
        idle()
        assertEquals(View.GONE, grid.visibility)
    }

    @Test
    fun theLatestSavedPhotoShowsAsTheThumbnailUntilTheAlbumIsEmptied_theBadgeLeadsToSignIn() {
        // A saved PNG with its ImageTypeDb row makes the newest photo available for the thumbnail.
        val photo = writePng(File(app.getExternalFilesDir(null), "images/2000.png"))
        ImageTypeDb(2000L, photo.path, "B1").save()
        val controller = Robolectric.buildActivity(MainAct::class.java).setup()
        val main = controller.get()
        assertTrue(idleUntil { shows(main.binding.imgPreview) })
        // Every photo deleted in the album: back on the camera, no thumbnail is left.
        LitePal.findAll(ImageTypeDb::class.java).forEach { it.delete() }
        // Pausing and resuming makes the screen reread its photos, which are now all deleted.
        controller.pause().resume()
        idle()
        // Neither imgPreview nor imgLast may still hold a bitmap.
        assertFalse(shows(main.binding.imgPreview) || shows(main.binding.imgLast))

        // Not VIP: the badge shows, and a tap on it asks for a sign-in.
        val badge = main.binding.lottieAnim
        assertEquals(View.VISIBLE, badge.visibility)
        val t = SystemClock.uptimeMillis()
        // A raw down and up is sent because the badge reacts to touches, not to performClick.
        badge.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        badge.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        // The badge's response is delayed, so one second of looper time is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // For a user who is not signed in, the badge opens WeChatLoginAct for a result.
        assertEquals(WeChatLoginAct::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun backLeavesOnlyWhenPressedTwice() {
        val main = open()
        // The first Back only shows a toast and keeps the screen open; the second one must finish
        // it.
        main.onBackPressed()
        assertFalse(main.isFinishing)
        assertEquals("再点击一次返回桌面", ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
