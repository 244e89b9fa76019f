/*
 * Drives the DraftAct album with seeded photos. photo writes a small PNG under filesDir and saves
 * an ImageTypeDb row whose time places it under a day. grids picks the RecyclerViews out of the
 * album's ll container, and tileOf finds one photo's tile among them. confirmDelete taps delete in
 * the latest dialog. The tests cover the grouping by day, deleting in edit mode, saving to
 * Pictures (including a write that fails), opening the picker, and deleting from ImageDetailAct,
 * after which the album reloads on resume.
 */
package com.welsalia.camera.album

import android.app.Application
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import image.ImageDto
import com.drake.brv.BindingAdapter
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.welsalia.camera.R
import com.welsalia.camera.db.ImageTypeDb
import com.welsalia.camera.ui.act.DraftAct
import com.welsalia.camera.ui.act.ImageDetailAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaScannerConnection
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.time.Duration
import java.util.Calendar
import testsupport.TestApp
import testsupport.writePng

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AlbumTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    /** A 4×4 PNG in the app's files dir with its ImageTypeDb row. */
    private fun photo(name: String, day: Int, hour: Int): File {
        // writePng returns the file it wrote, so the row below stores that exact path.
        val file = writePng(File(app.filesDir, "images/$name.png"))
        // Only the day and the hour differ between photos; the day decides which header a photo
        // falls under, and the hour orders photos within a day.
        val time = Calendar.getInstance().apply { set(2024, Calendar.MAY, day, hour, 0, 0) }.timeInMillis
        ImageTypeDb(time, file.path, "A1").save()
        return file
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Headers and other children of ll are skipped, so the list holds one grid per day, in display
     * order.
     */
    private fun grids(act: DraftAct) =
        (0 until act.binding.ll.childCount).map { act.binding.ll.getChildAt(it) }.filterIsInstance<RecyclerView>()

    /** The tile of the photo [file] in the album. */
    private fun tileOf(act: DraftAct, file: File): View = grids(act).firstNotNullOf { rv ->
        val models = (rv.adapter as BindingAdapter).models!!
        // Matches on path and skips the isFirst entry, which is the extra tile. The !! assumes the
        // tile is laid out, and firstNotNullOf throws if no grid holds the file.
        models.indexOfFirst { it is ImageDto && !it.isFirst && it.path == file.path }.takeIf { it >= 0 }
            ?.let { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.layout_item) }
    }

    private fun confirmDelete() {
        // Idles first so the confirmation dialog exists before the latest dialog is looked up.
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvDelete).performClick()
        idle()
    }

    @Test
    fun photosOfTwoDaysShowUnderTwoDayHeadersNewestFirst() {
        photo("a", 17, 9)
        photo("b", 17, 12)
        photo("c", 18, 10)

        val act = Robolectric.buildActivity(DraftAct::class.java).setup().get()
        idle()

        // mapNotNull keeps only the children that contain a tv_day header, which yields the day
        // labels in screen order.
        val days = (0 until act.binding.ll.childCount).mapNotNull {
            act.binding.ll.getChildAt(it).findViewById<TextView>(R.id.tv_day)?.text?.toString()
        }
        assertEquals(listOf("05/18", "05/17"), days)
        // The newest day leads, with the tile that closes the album before its photo.
        assertEquals(listOf(2, 2), grids(act).map { it.adapter!!.itemCount })
    }

    @Test
    fun deletingSelectedPhotosRemovesTheirRowsAndFiles() {
        val kept = photo("a", 17, 9)
        val gone = photo("b", 17, 12)
        val act = Robolectric.buildActivity(DraftAct::class.java).setup().get()
        idle()

        // imgEdit switches the album into selection mode, so the tile click below selects the
        // photo instead of opening it.
        act.findViewById<View>(R.id.imgEdit).performClick()
        idle()
        tileOf(act, gone).performClick()
        idle()
        act.binding.tvDelete.performClick()
        confirmDelete()

        assertFalse(gone.exists())
        assertTrue(kept.exists())
        assertEquals(listOf(kept.path), LitePal.findAll(ImageTypeDb::class.java).map { it.path })
        // One day is left, and it leads, so its grid holds the kept photo plus the extra tile,
        // which makes 2.
        assertEquals(listOf(2), grids(act).map { it.adapter!!.itemCount })
    }

    /** Opens the album, selects every photo and saves them to the gallery. */
    private fun selectAllAndSave() {
        val act = Robolectric.buildActivity(DraftAct::class.java).setup().get()
        idle()

        act.findViewById<View>(R.id.imgEdit).performClick()
        // Clicks run synchronously, so no idle is needed between entering edit mode, selecting all
        // and saving.
        act.binding.imageSelectAll.performClick()
        act.binding.tvSave.performClick()
        idle()
    }

    @Test
    fun selectAllThenSaveWritesThePhotoToPicturesAndScansIt() {
        photo("a", 17, 9)
        selectAllAndSave()

        val saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .listFiles()!!.map { it.path }.toSet()
        // Exactly one file lands in Pictures, and the media scanner is given that same path.
        assertEquals(1, saved.size)
        assertEquals(saved, ShadowMediaScannerConnection.getSavedPaths())
    }

    @Test
    fun aSaveThatCannotWriteSaysSo() {
        photo("a", 17, 9)
        // The storage refuses the write: Pictures leads to a folder that takes no new files.
        val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).apply { delete() }
        // With the symlink in place, writes under Pictures go into /proc and fail.
        Files.createSymbolicLink(pictures.toPath(), Paths.get("/proc"))
        selectAllAndSave()

        // The failure is shown as this exact toast text.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePickButtonOpensTheGalleryPicker() {
        val act = Robolectric.buildActivity(DraftAct::class.java).setup().get()
        // The picker ignores taps within 0.6 s of the device's start (its double-tap guard).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        act.binding.imgSelect.performClick()
        assertEquals(PictureSelectorSupporterActivity::class.java.name,
            shadowOf(act).nextStartedActivity.component?.className)
    }

    @Test
    fun deletingOnThePhotoPageLeavesTheAlbumWithoutIt() {
        val kept = photo("a", 17, 9)
        val gone = photo("b", 18, 12)
        val album = Robolectric.buildActivity(DraftAct::class.java).setup()
        idle()
        tileOf(album.get(), gone).performClick()
        // Tapping a tile outside edit mode starts ImageDetailAct, with the photo's path under the
        // extra "patj".
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(gone.path, intent.getStringExtra("patj"))

        val page = Robolectric.buildActivity(ImageDetailAct::class.java, intent).setup().get()
        // A long click on the picture reveals the button bar that holds the delete button.
        page.binding.img.performLongClick()
        assertEquals(View.VISIBLE, page.binding.btnLayout.visibility)
        page.binding.delect.performClick()
        confirmDelete()
        // After the delete is confirmed, the photo page closes itself.
        assertTrue(page.isFinishing)

        // Pausing and resuming the album makes it reload, so it shows what the photo page deleted.
        album.pause().resume()
        idle()
        assertFalse(gone.exists())
        assertEquals(listOf(kept.path), LitePal.findAll(ImageTypeDb::class.java).map { it.path })
        val days = (0 until album.get().binding.ll.childCount).mapNotNull {
            album.get().binding.ll.getChildAt(it).findViewById<TextView>(R.id.tv_day)?.text?.toString()
        }
        // Only day 17's header is left once day 18's only photo is gone.
        assertEquals(listOf("05/17"), days)
    }
}
