package com.rainy.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Activity that hosts the one fragment [createFragment] gives, filling its content.
 */
abstract class BaseFragmentAct : AppCompatActivity() {

    abstract fun createFragment(): Fragment

    private var finishWithoutAnim = false

    /** With true, [finish] closes the page without the closing transition (app.arch.BaseFragment's "finish_without_anim"). */
    fun setFinishWithoutAnim(withoutAnim: Boolean) {
        finishWithoutAnim = withoutAnim
    }

    override fun finish() {
        super.finish()
        // Must follow super.finish; 0, 0 replaces the closing transition with none.
        if (finishWithoutAnim) overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            // commitNow adds the fragment before onCreate returns.
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, createFragment())
                .commitNow()
        }
    }
}
