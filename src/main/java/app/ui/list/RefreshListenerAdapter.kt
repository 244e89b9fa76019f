/*
 * Gives each overridden fe.f_2 method an empty body, so an open subclass can override just the
 * methods it needs and inherit no-ops for the rest.
 */
package app.ui.list

import android.annotation.SuppressLint

open class RefreshListenerAdapter : fe.f_2 {
    override fun Y(refreshLayout: ce.f_2) {}

    override fun r0(refreshLayout: ce.f_2) {}

    override fun h(header: ce.d?, offset: Int, headerHeight: Int) {}

    override fun C0(header: ce.d?, regained: Boolean) {}

    override fun z0(headerAnimator: ce.d?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {

    }

    override fun E(header: ce.d?, height: Int, maxDragHeight: Int) {}

    /**
     * The RestrictedApi lint check is silenced for this override alone; like the others, its body
     * does nothing.
     */
    @SuppressLint("RestrictedApi")
    override fun j(refreshLayout: ce.f_2, oldState: de.b, newState: de.b) {
    }

    override fun w0(footer: ce.c_2?, footerHeight: Int, extendHeight: Int) {}

    override fun e0(footerAnimator: ce.c_2?, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, extendHeight: Int) {

    }

    override fun v0(footer: ce.c_2?, success: Boolean) {}

    override fun o0(footer: ce.c_2?, footerHeight: Int, maxDragHeight: Int) {
    }
}
