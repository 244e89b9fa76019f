package util

import androidx.fragment.app.Fragment
import launcher.ActivityStarter

/**
 * Fragment pages, opened in com.rainy.base.FragmentHostAct: PageStarter.with(any).startFragment(cls).
 */
object PageStarter {

    @JvmStatic
    fun with(any: Any?): ActivityStarter = ActivityStarter.from(any)

    /**
     * Same as with. Both pass any source, null included, straight to ActivityStarter.from.
     */
    @JvmStatic
    fun from(any: Any?): ActivityStarter = ActivityStarter.from(any)
}

/**
 * Opens the fragment page [cls] from the application.
 */
fun startPage(cls: Class<out Fragment>) = ActivityStarter.from(null).startFragment(cls)
