/*
 * Compound LinearLayout that inflates its layout into itself with data binding, fills colors from
 * resources and hides the line and image by default; the SettingSwitchBindings adapters then
 * change the same binding.
 */
package ui.binding

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil

import com.rainy.ui_view.R
import com.rainy.ui_view.databinding.ViewSettingSwitchBinding

class SettingSwitchView : LinearLayout {

    lateinit var binding: ViewSettingSwitchBinding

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
        binding = DataBindingUtil.inflate<ViewSettingSwitchBinding>(
            LayoutInflater.from(context),
            R.layout.s1,
            this,
            true
        )
        applyStyle()
        // Set at construction, so a gone_line or gone_image adapter applied later can replace
        // these defaults.
        binding.isGone = true
        binding.goneImage = true
    }

    fun applyStyle() {
        binding.titleColor =
            resources.getColor(R.color.Aa)
        binding.lineColor =
            resources.getColor(R.color.ya)
        binding.cl.setBackgroundColor(resources.getColor(R.color.a7))
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Colors are resolved again for the new configuration, which overwrites title_color,
        // line_color or background values set earlier through the adapters.
        applyStyle()
    }
}
