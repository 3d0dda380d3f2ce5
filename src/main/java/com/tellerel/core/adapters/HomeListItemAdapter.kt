/*
 * BaseQuickAdapter for games that binds the icon and name into the given layout and opens the
 * detail screen on tap. Unlike HomeCategoryItemAdapter, it takes no activity and uses the
 * adapter's own mContext for image loading and navigation.
 */
package com.tellerel.core.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.beans.Game
import com.tellerel.core.helper.startGameDetailActivity

class HomeListItemAdapter(layout: Int, games: List<Game>) : BaseQuickAdapter<Game, BaseViewHolder>(layout, games) {

    override fun convert(helper: BaseViewHolder, item: Game) {
        Glide.with(mContext).load(item.icon).into(helper.getView<ImageView>(R.id.image))
        helper.setText(R.id.name, item.name)
        helper.itemView.setOnClickListener { mContext.startGameDetailActivity(item.gid) }
    }
}
