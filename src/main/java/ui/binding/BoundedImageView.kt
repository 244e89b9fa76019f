/*
 * Image view that records its measured size in onMeasure and uses it in onDraw to choose between
 * drawing the drawable itself with an offset and the standard image-view drawing.
 */
package ui.binding

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class BoundedImageView : AppCompatImageView {

    private var lastWidth = 0
    /**
     * Both stay zero until the first onMeasure, so before that only a drawable with empty bounds
     * takes the custom path.
     */
    private var lastHeight = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas) {
        val d = drawable ?: return

        val width = d.bounds.width()
        val height = d.bounds.height()

        // A drawable that fits is centered horizontally and aligned to the bottom
        if (width <= lastWidth && height <= lastHeight) {
            canvas.save()
            // Example: a 100x80 view with a 60x40 drawable translates by 20 horizontally and 40
            // vertically.
            canvas.translate(((lastWidth - width) / 2).toFloat(), (lastHeight - height).toFloat())
            d.draw(canvas)
            canvas.restore()
        } else {
            super.onDraw(canvas)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        lastWidth = measuredWidth
        lastHeight = measuredHeight
    }
}
