/*
 * Binds each Small.Data item into one bold, centred TextView with id text1. The text is gname,
 * then role_name in parentheses, then level_2 followed by 级. With gname A, role_name B and level_2
 * 3 the text reads A(B)3级. The layout passed in must contain that TextView.
 */
package com.tellerel.core.helper

import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.beans.Small
import java.util.ArrayList

internal class SmallAdapter(layout:Int, beans:ArrayList<Small.Data>) : BaseQuickAdapter<Small.Data, BaseViewHolder>(layout,beans) {
    override fun convert(helper: BaseViewHolder, item: Small.Data) {
        helper.setText(android.R.id.text1,item.gname+"("+item.role_name+")"+item.level_2+"级")
                .setTextColor(android.R.id.text1,mContext.resources.getColor(R.color.font_33))
                .setTypeface(android.R.id.text1, Typeface.DEFAULT_BOLD)
        val view = helper.getView<TextView>(android.R.id.text1)
        view.gravity = Gravity.CENTER
    }
}
