package launcher

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.util.AppHolder
import com.rainy.base.FragmentHostAct

/**
 * Starts an activity (or, given a Fragment class, a fragment page in [FragmentHostAct]) from an Activity, a Fragment, a View or
 * a Context; from anything else, or from a Context that is no Activity, it starts from the application
 * in a new task. The one starter behind router.ActivityRouter, rd.ActivityRouter, nav.ActivityStarter,
 * helper.ActivityNavigator, ext.startAct and util.PageStarter.
 */
class ActivityStarter private constructor(private val source: Any?) {

    companion object {
        @JvmStatic
        fun from(any: Any?): ActivityStarter = ActivityStarter(any)
    }

    /**
     * Extras are collected over the chained calls and copied into the intent at start.
     */
    private val extras = Bundle()
    /**
     * -1 means a plain start unless requestCode sets a code of 0 or more.
     */
    private var requestCode = -1
    private var flags = 0
    private var edits: (Intent.() -> Unit)? = null

    /**
     * An empty list counts as all String, because all() is true on empty. A mixed list goes in as
     * a Serializable ArrayList copy.
     */
    fun putExtras(key: String, value: Any?): ActivityStarter = apply {
        when (value) {
            is List<*> -> if (value.all { it is String }) {
                @Suppress("UNCHECKED_CAST")
                extras.putStringArrayList(key, ArrayList(value as List<String>))
            } else if (value.all { it is Parcelable }) {
                @Suppress("UNCHECKED_CAST")
                extras.putParcelableArrayList(key, ArrayList(value as List<Parcelable>))
            } else {
                extras.putAll(bundleOf(key to ArrayList(value)))
            }
            else -> extras.putAll(bundleOf(key to value))
        }
    }

    fun putExtras(bundle: Bundle): ActivityStarter = apply { extras.putAll(bundle) }

    /**
     * With a code of 0 or more an Activity or Fragment source starts for a result.
     */
    fun requestCode(code: Int): ActivityStarter = apply { requestCode = code }

    fun addFlags(flags: Int): ActivityStarter = apply { this.flags = this.flags or flags }

    /**
     * Edits the intent just before it is sent.
     */
    fun intent(block: (Intent.() -> Unit)?): ActivityStarter = apply { edits = block }

    fun start(cls: Class<*>) {
        // A Fragment class opens in FragmentHostAct instead, taking the extras with it.
        if (Fragment::class.java.isAssignableFrom(cls)) {
            @Suppress("UNCHECKED_CAST")
            return startFragment(cls as Class<out Fragment>)
        }
        val context = contextOf(source)
        val intent = Intent(context, cls).putExtras(extras).addFlags(flags)
        // Starting from a context that is not an Activity needs NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The block runs last, so it can override the extras and flags set above.
        edits?.invoke(intent)
        when {
            // The Fragment branch comes first so the result reaches the fragment, not its
            // activity. With a code but a source that is neither, the start is plain.
            requestCode >= 0 && source is Fragment -> source.startActivityForResult(intent, requestCode)
            requestCode >= 0 && context is Activity -> context.startActivityForResult(intent, requestCode)
            else -> context.startActivity(intent)
        }
    }

    fun navigate(cls: Class<*>) = start(cls)

    /**
     * Opens the fragment [cls] in [FragmentHostAct]; the extras become its arguments.
     */
    fun startFragment(cls: Class<out Fragment>) {
        // FragmentHostAct gets the fragment's name along with the other extras.
        extras.putString(FragmentHostAct.EXTRA_FRAGMENT, cls.name)
        start(FragmentHostAct::class.java)
    }

    private fun contextOf(any: Any?): Context = when (any) {
        is Activity -> any
        is Fragment -> any.activity ?: any.requireContext()
        is View -> activityOf(any.context)
        is Context -> activityOf(any)
        else -> AppHolder.getApp()
    }

    /**
     * This unwraps ContextWrappers down to an Activity. If none is found the context is returned
     * unchanged, and the start then happens in a new task.
     */
    private fun activityOf(context: Context): Context {
        var c: Context? = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return context
    }
}
