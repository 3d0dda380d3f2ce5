/*
 * Binds each MeBean.Nav entry to a row: its name goes into the name text, and its icon is loaded
 * into the image view through Glide.
 */
package com.tellerel.core.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.beans.MeBean

class MeFunAdapter(val layout: Int, beans: List<MeBean.Nav>) :
    BaseQuickAdapter<MeBean.Nav, BaseViewHolder>(layout, beans) {

    override fun convert(helper: BaseViewHolder, item: MeBean.Nav?) {
        // A null item skips binding entirely, so a recycled row keeps whatever it showed before.
        item?.let {
            helper.setText(R.id.name, it.name)
                .getView<ImageView>(R.id.image)
                .let { image -> Glide.with(mContext).load(it.icon).into(image) }
        }
    }
}
