/*
 * Smooth scroller whose vertical snap preference aligns the target view's top with the list's top
 * edge.
 */
package app.ui.list

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference() = SNAP_TO_START
}
