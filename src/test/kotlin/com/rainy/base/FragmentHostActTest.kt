/*
 * Checks that PageStarter opens a fragment page as an intent to FragmentHostAct, and that the host
 * activity built from that intent shows the named fragment in android.R.id.content with the extras
 * as its arguments.
 */
package com.rainy.base

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import util.PageStarter

/** Fragment pages (the guide, feedback, the VIP page) open in the one host activity with their arguments. */
@RunWith(RobolectricTestRunner::class)
class FragmentHostActTest {

    /**
     * Needs a public no-argument constructor because the host creates the fragment from its class
     * name.
     */
    class PageFragment : Fragment()

    @Test
    fun pageStarterOpensTheFragmentInTheHostWithItsArguments() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val caller = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        /**
         * putExtras must carry "isBuy" through the intent and into the fragment's arguments.
         */
        PageStarter.with(caller).putExtras("isBuy", true).startFragment(PageFragment::class.java)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FragmentHostAct::class.java.name, intent.component?.className)

        val host = Robolectric.buildActivity(FragmentHostAct::class.java, intent).setup().get()
        /**
         * The host must place the page directly in the activity's content view.
         */
        val shown = host.supportFragmentManager.findFragmentById(android.R.id.content)
        assertTrue(shown is PageFragment)
        assertTrue(shown!!.requireArguments().getBoolean("isBuy"))
    }
}
