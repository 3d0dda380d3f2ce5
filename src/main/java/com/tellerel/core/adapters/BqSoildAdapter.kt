/*
 * Does the same binding as BqAdapter with a different colour set: each string goes into bq1, whose
 * background is tinted by position.
 */
package com.tellerel.core.adapters

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import java.util.ArrayList

class BqSoildAdapter(layoutResId: Int, data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.bq1, item)
        val view = helper.getView<TextView>(R.id.bq1)
        // An adapterPosition of -1, for a holder without a position, falls to the else colour.
        view.background.mutate().setTint (
            when {
                helper.adapterPosition == 0 -> Color.parseColor("#FF2B45")
                helper.adapterPosition == 1 -> Color.parseColor("#E3C894")
                else -> Color.parseColor("#225EFF")
            }
        )
    }
}
