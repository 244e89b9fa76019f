package com.welsalia.common.databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.welsalia.camera.R

/** Binding of layout ahzy_dialog_response_exception. */
class AhzyDialogResponseExceptionBinding(private val root: View) : ViewBinding {
    val msg: TextView = root.findViewById(R.id.msg)

    override fun getRoot(): View = root

    companion object {
        @JvmStatic
        fun bind(view: View) = AhzyDialogResponseExceptionBinding(view)
    }
}
