/*
 * Checks that FragmentBindingDelegate binds to the fragment's current view rather than keeping the
 * first binding. The fragment is added, replaced on the back stack (which destroys its view), then
 * popped back, which creates a new view. The binding's root must match the new view each time.
 */
package com.rainy.viewBinding

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A fragment's binding follows its view when the view is made again (back from the back stack). */
@RunWith(RobolectricTestRunner::class)
class FragmentBindingDelegateTest {

    /**
     * A minimal ViewBinding whose root is the view it is given.
     */
    class RootBinding(private val view: View) : ViewBinding {
        override fun getRoot() = view

        /**
         * Exposes a static bind(View), the same shape as generated binding classes, for the
         * delegate to call.
         */
        companion object {
            @JvmStatic
            fun bind(view: View) = RootBinding(view)
        }
    }

    class PageFragment : Fragment() {
        /**
         * The delegate gets only the binding class and has to create the binding itself.
         */
        val binding by FragmentBindingDelegate(RootBinding::class.java)

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)
    }

    @Test
    fun bindingIsReadAgainAfterTheViewIsRecreated() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = PageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The first read must bind to the view created on add.
        assertSame(page.requireView(), page.binding.root)

        // Replacing with a back-stack entry destroys the page's view but keeps the fragment
        // instance.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, Fragment())
            .addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        activity.supportFragmentManager.popBackStackImmediate()

        // After the pop, requireView is a new view, and the binding must point at it rather than
        // at the old one.
        assertSame(page.requireView(), page.binding.root)
    }
}
