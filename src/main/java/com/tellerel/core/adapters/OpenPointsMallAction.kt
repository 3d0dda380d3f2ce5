/*
 * A reusable click action that opens PointsMallActivity from the clicked view's context.
 */
package com.tellerel.core.adapters

import android.view.View
import com.tellerel.core.activities.PointsMallActivity
import org.jetbrains.anko.startActivity

internal object OpenPointsMallAction : (View) -> Unit {

    override fun invoke(view: View) {
        view.context.startActivity<PointsMallActivity>()
    }
}
