/*
 * Compound LinearLayout that inflates its layout into itself through data binding, then fills the
 * title color and icon variables with resource defaults; the ActionBarBindings adapters write to
 * the same binding afterwards.
 */
package ui.binding

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.rainy.ui_view.R
import com.rainy.ui_view.databinding.ViewActionBarBinding

class ActionBarView : LinearLayout {
    /**
     * Assigned in bind, which every constructor calls, so it is set before any adapter reaches it.
     */
    lateinit var binding: ViewActionBarBinding

    constructor(context: Context) : super(context) {
        bind(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        bind(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        bind(context)
    }

    private fun bind(context: Context) {
        binding = DataBindingUtil.inflate<ViewActionBarBinding>(
            LayoutInflater.from(context),
            R.layout.q1,
            this,
            true
        )
        applyStyle()
    }

    fun applyStyle() {
        binding.titleColor =
            resources.getColor(R.color.B)
        binding.icon =
            R.mipmap.a
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Resolving again picks up resources for the new configuration, but also replaces a title
        // color or icon set earlier through the adapters.
        applyStyle()
    }
}
