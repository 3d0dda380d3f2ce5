/*
 * Holder factory for banners. BannerHolder inherits ReViewImageViewHolder's layout and image
 * binding unchanged.
 */
package com.tellerel.core.adapters

import com.zhpan.bannerview.holder.HolderCreator

class BannerHolderCreator : HolderCreator<BannerHolder> {
    override fun createViewHolder() = BannerHolder()
}

class BannerHolder : ReViewImageViewHolder()
