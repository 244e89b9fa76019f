package app.arch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.crypto.invokeInflate

/**
 * A page whose view is its binding [VB], inflated through VB's static inflate (found from the subclass's first type
 * argument). The page fills its host activity, so closing it finishes that activity.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB

    /** The host's action bar, which carries the page's title; null under a theme without one (this app's). */
    val topBar: ActionBar?
        get() = (activity as? AppCompatActivity)?.supportActionBar

    fun close() {
        activity?.finish()
    }

    /**
     * Subclasses override this two-argument form. The framework's three-argument one is final and
     * forwards here.
     */
    open fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = invokeInflate(this, inflater, container)
        return binding.root
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateView(inflater, container)
}
