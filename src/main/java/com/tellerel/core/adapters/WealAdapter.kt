/*
 * Binds Weal items to rows, loading the icon into the image view with Glide and setting the name
 * text.
 */
package com.tellerel.core.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.beans.Weal

class WealAdapter(layout: Int, beans: List<Weal>) :
    BaseQuickAdapter<Weal, BaseViewHolder>(layout, beans) {
    override fun convert(helper: BaseViewHolder, item: Weal?) {

        // A null item passes null to both Glide and setText rather than skipping the bind.
        Glide.with(mContext)
            .load(item?.icon)
            .into(helper.getView<ImageView>(R.id.image))
        helper.setText(R.id.name, item?.name)
    }

}
