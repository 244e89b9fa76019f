/*
 * Data-binding adapters and View extensions that set visibility, alpha fades, height animations,
 * rounded outlines and GradientDrawable backgrounds. The binding adapters run when layout
 * attributes such as visible, gone, radius or bg_color are bound, and the other extensions are
 * called from code. The height animations and the plain fades share the view's
 * ViewPropertyAnimator, which is why the fades clear its update listener. Colour arguments typed
 * Any take an Int colour or a String read by Color.parseColor, and a value of any other type sets
 * no colour.
 */
package ui.helpers

import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import ui.click.ClickListenerWrapper
import yc.DensityUtils

object ViewAdapters {
    @JvmStatic
    @BindingAdapter(value = ["android:onClick","interval"], requireAll = false)
    fun View.bindOnClick(callback: View.OnClickListener?,interval:Int?) {
    // A null interval is passed on to the wrapper unchanged when the attribute is absent; a null
    // callback clears the listener.
    setOnClickListener(callback?.let { ClickListenerWrapper(interval,it) })
    }

    @JvmStatic
    @BindingAdapter(value = ["visible"])
    fun View.bindVisible(visible:Boolean){
        // INVISIBLE keeps the view's space in the layout, unlike bindGone, which uses GONE.
        visibility = if(visible){
            View.VISIBLE
        }
        else{
            View.INVISIBLE
        }
    }

    fun View.visibleAlphaAnimation(duration:Long = 500) {
        // Starting from fully transparent makes the fade cover the whole range from 0 to 1, even
        // when the view was only partly faded.
        alpha = 0f
        animate()
            .alpha(1f)
            .setDuration(duration)
            // The view's animator keeps the update listener of an earlier height animation, which
            // would go on changing the height; a plain fade drops it.
            .setUpdateListener(null)
            .withStartAction {
            visibility = View.VISIBLE
        }
            .start()
    }
    fun View.visibleAlphaWithHeightAnimation(height:Int,duration:Long=500){
        // A view that is already visible returns early; otherwise the first frame would set its
        // height to 0 and then grow it again.
        if(visibility == View.VISIBLE) return
        animate()
            .setDuration(duration)
            .alpha(1f)
            .setUpdateListener {
                // The animator's value runs from 0 to 1, so with a height of 200 a value of 0.5
                // sets the layout height to 100.
                val v = it.animatedValue as Float
                val params = layoutParams
                params.height = (v*height).toInt()
                layoutParams = params
            }
        .withStartAction {
            visibility = View.VISIBLE
            // Alpha is reset here, at the start, so the fade begins from transparent together with
            // the height growth.
            alpha = 0f
        }.start()
    }

    @JvmStatic
    @BindingAdapter(value = ["gone"],requireAll = false)
    fun bindGone(view: View, gone:Boolean){
        // When gone is false the view is forced to VISIBLE, even if it was INVISIBLE before.
        view.visibility = if(gone){
            View.GONE
        }
        else{
            View.VISIBLE
        }
    }

    fun View.goneAlphaAnimation(duration: Long = 500) {
        // The height is left alone, so the view keeps its layout space until the end action sets
        // GONE.
        animate()
            .alpha(0f)
            .setDuration(duration)
            .setUpdateListener(null)
            .withEndAction { visibility = View.GONE }
            .start()
    }
    fun View.goneAlphaWithHeightAnimation(duration: Long = 500){
        if(visibility == View.GONE) return
        // The current height is read once before animating, because every frame rewrites
        // layoutParams.height.
        val height = this.height
        animate()
            .setDuration(duration)
            .alpha(0f)
            .setUpdateListener {
                val v = it.animatedValue as Float
                val params = layoutParams
                // The height shrinks in inverse proportion: with a captured height of 300 and a
                // value of 0.25 it becomes 225, and it reaches 0 at the end.
                params.height = ((1-v)*height).toInt()
                layoutParams = params
            }
            .withEndAction {
                // ViewPropertyAnimator skips the end action on cancel, so a cancelled collapse
                // leaves the view visible.
                visibility = View.GONE
            }.start()
    }

    fun View.invisibleAlphaAnimation(duration: Long=500) {
        // The view ends as INVISIBLE, so it still takes up its layout space after the fade.
        animate()
            .alpha(0f)
            .setDuration(duration)
            .setUpdateListener(null)
            .withEndAction { visibility = View.INVISIBLE }
            .start()
    }

    @JvmStatic
    @BindingAdapter("radius")
    fun View.bindRadius(radius:Float){
        outlineProvider = object : ViewOutlineProvider(){
            override fun getOutline(view: View, outline: Outline) {
                // The outline is built from the view's size at the moment it is requested, so the
                // rounding follows size changes; the radius goes through DensityUtils.toPx.
                outline.setRoundRect(0,0,view.width,view.height,DensityUtils.toPx(radius))
            }
        }
        // Without clipToOutline the outline would only shape shadows, and the content would not be
        // clipped.
        clipToOutline = true
    }

    /*
    GradientDrawable.RECTANGLE: 矩形（默认，可圆角）
    GradientDrawable.OVAL: 椭圆
    GradientDrawable.LINE: 线
    GradientDrawable.RING: 环形
     */

    /**
     * color int or string
     * radius 具体到四个角:顺时针 左上-右上-右下-左下
     */
    @JvmStatic
    @BindingAdapter(value = ["radius_color","radius_tl","radius_tr","radius_bl","radius_br"],requireAll = false)
    fun View.bindRadiusColor(color:Any, tl:Float=0f, tr:Float=0f, bl:Float=0f, br:Float=0f){
        val gradientDrawable = GradientDrawable()

        // GradientDrawable takes eight values, an x and y radius for each corner, in the order
        // top-left, top-right, bottom-right, bottom-left, so br is placed before bl.
        gradientDrawable.cornerRadii = floatArrayOf(
            DensityUtils.toPx(tl),DensityUtils.toPx(tl),
            DensityUtils.toPx(tr),DensityUtils.toPx(tr),
            DensityUtils.toPx(br),DensityUtils.toPx(br),
            DensityUtils.toPx(bl),DensityUtils.toPx(bl)
        )
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if(color is Int) gradientDrawable.setColor(color)
        else if(color is String) gradientDrawable.setColor(Color.parseColor(color))

        background = gradientDrawable
    }

    @JvmStatic
    @BindingAdapter(value = ["bg_color"],requireAll = false)
    fun View.bindBackgroundColor(res:Any){
        if(res is String) setBackgroundColor(Color.parseColor(res))
        else if(res is Int) setBackgroundColor(res)
    }

    fun View.setGradientBackground(
        colors:IntArray,
        orientation: GradientDrawable.Orientation = GradientDrawable.Orientation.TOP_BOTTOM,
        radius:Float = 0f
    ) {
        val gradientDrawable = GradientDrawable(
            orientation,
            colors
        ).apply {
            // This radius is used in pixels as given, unlike the binding adapters, which convert
            // through DensityUtils.toPx.
            cornerRadius = radius
        }
        background = gradientDrawable
    }

    @JvmStatic
    @BindingAdapter(value = ["bg_res"],requireAll = false)
    fun View.bindBackgroundRes(@DrawableRes res:Int){
        setBackgroundResource(res)
    }

    @JvmStatic
    @BindingAdapter(value = ["stroke_bg_color","stroke_radius","stroke_width","stroke_color"],requireAll = false)
    fun View.bindStrokeBackground(bgColor:Any?=null,radius:Float,width:Int=1,strokeColor:Any){
        val gradientDrawable = GradientDrawable().apply {
            cornerRadius = DensityUtils.toPx(radius)
            // A null bgColor leaves the drawable with no fill.
            bgColor?.let {
                if(it is String) setColor(Color.parseColor(it))
                else if(it is Int) setColor(it)
            }
            // The stroke width defaults to 1 before DensityUtils.toPx, and a strokeColor that is
            // neither a String nor an Int draws no stroke.
            if(strokeColor is String) setStroke(DensityUtils.toPx(width),Color.parseColor(strokeColor))
            else if(strokeColor is Int) setStroke(DensityUtils.toPx(width),strokeColor)
        }
        background = gradientDrawable
    }

}
