/*
 * Shows a BindingDialog in an activity, recreates the activity as a rotation would, and checks
 * that the fragment manager restores exactly one dialog that is still showing with a binding of
 * the same generated type.
 */
package dialog2

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.welsalia.camera.R
import com.welsalia.common.databinding.AhzyDialogCommonConfirmBinding
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A shown binding dialog comes back with its layout when its activity is made again (rotation). */
@RunWith(RobolectricTestRunner::class)
class BindingDialogTest {

    @Test
    fun aShownDialogIsRecreatedWithItsLayout() {
        // setup() takes the activity to resumed, so the dialog can be shown at once.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        BindingDialog<AhzyDialogCommonConfirmBinding>().apply {
            setLayoutRes(R.layout.ahzy_dialog_common_confirm)
        }.showInActivity(controller.get())
        shadowOf(Looper.getMainLooper()).idle()

        // recreate() destroys the activity and builds a new one from saved state, so the dialog
        // must come back through fragment restoration.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        // single() also fails if the dialog was restored twice or not at all.
        val restored = controller.get().supportFragmentManager.fragments.single() as BindingDialog<*>
        assertTrue(restored.isDialogShowing())
        assertTrue(restored.binding is AhzyDialogCommonConfirmBinding)
    }
}
