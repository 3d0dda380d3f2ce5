/*
 * Binds each string to the bq1 text view and tints its background by row: positions 0 and 1 each
 * get their own colour, and every later row gets a third.
 */
package com.tellerel.core.adapters

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import java.util.ArrayList

class BqAdapter(layoutResId: Int, data: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.bq1, item)
        val view = helper.getView<TextView>(R.id.bq1)
        // mutate() keeps the tint off other views that share this background drawable.
        view.background.mutate().setTint(when {
                helper.adapterPosition == 0 -> Color.parseColor("#FDB232")
                helper.adapterPosition == 1 -> Color.parseColor("#FE5325")
                else -> Color.parseColor("#2DB339")
            })
    }

}
