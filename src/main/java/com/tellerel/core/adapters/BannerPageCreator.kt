/*
 * Factory and view holder that show each Banner as an image inside a BannerViewPager.
 */
package com.tellerel.core.adapters

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.tellerel.core.R
import com.tellerel.core.beans.Banner
import com.zhpan.bannerview.holder.HolderCreator
import com.zhpan.bannerview.holder.ViewHolder

class BannerPageCreator : HolderCreator<ReViewImageViewHolder> {
    override fun createViewHolder() = ReViewImageViewHolder()
}

open class ReViewImageViewHolder : ViewHolder<Banner> {
    override fun getLayoutId() = R.layout.banner_item

    override fun onBind(view: View, data: Banner, position: Int, size: Int) {
        // The root of banner_item is cast to ImageView, so that layout's root must be an
        // ImageView. Glide ties the load to this view.
        Glide.with(view).load(data.image).into(view as ImageView)
    }
}
