/*
 * Runs the app's first-run guide: three full-screen images in a ViewPager with a next button wired
 * through data binding. Each press of next moves the pager one page ahead. A press on the last
 * page picks the next screen from a saved flag and closes the activity that hosts the guide. The
 * pager adapter builds one ImageView per page and uses that view as the page's key.
 */
package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import com.welsalia.camera.R
import com.welsalia.camera.databinding.ActGudieBinding
import com.welsalia.camera.ui.act.FirstUseAct
import com.welsalia.camera.ui.act.MainAct
import storage.Prefs
import util.PageStarter

/**
 * The guide shown on a cold start: pages in the pager and a next button; past the last page it leads to
 * FirstUseAct the first time and to MainAct once FirstUseAct has set its flag.
 */
class GuideFragment : Fragment() {

    companion object {
        /**
         * Set by FirstUseAct when it opens.
         */
        const val KEY_FIRST_USE_SEEN = "is_frist_anim_in_use_crlip"

        /**
         * Opens this fragment through PageStarter, which takes an activity, a fragment or another
         * holder and starts it as a fragment page.
         */
        fun start(activity: Any) {
            PageStarter.with(activity).startFragment(GuideFragment::class.java)
        }
    }

    /**
     * Set only in onCreateView, so onNextClick must not run before the view exists.
     */
    lateinit var binding: ActGudieBinding

    private val pages = listOf(R.drawable.bases_guide_1, R.drawable.bases_guide_2, R.drawable.bases_guide_3)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ActGudieBinding.inflate(inflater, container, false)
        // The binding follows the view's lifecycle rather than the fragment's, so LiveData
        // observers stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // Gives the layout its page variable, which is how the layout reaches onNextClick.
        binding.page = this
        binding.viewPager.adapter = GuidePagerAdapter(pages)
        return binding.root
    }

    fun onNextClick(view: View) {
        // Example with 3 pages: from index 1, next is 2 and the pager moves; from index 2, next is
        // 3, which is not below 3, so the guide ends.
        val next = binding.viewPager.currentItem + 1
        if (next < pages.size) {
            binding.viewPager.currentItem = next
            return
        }
        val activity = requireActivity()
        if (Prefs.getBoolean(KEY_FIRST_USE_SEEN)) {
            MainAct.start(activity)
        } else {
            FirstUseAct.start(activity)
        }
        // Finishing the host means Back from the next screen does not return to the guide.
        activity.finish()
    }

    private class GuidePagerAdapter(private val images: List<Int>) : PagerAdapter() {

        override fun getCount(): Int = images.size

        /**
         * instantiateItem returns the ImageView itself as the page key, so a page matches its key
         * only by identity.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
                setImageResource(images[position])
            }
            // The page must be attached to the container before it is returned, or the pager shows
            // nothing for it.
            container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // The key is the view that instantiateItem added, so the cast always holds.
            container.removeView(obj as View)
        }
    }
}
