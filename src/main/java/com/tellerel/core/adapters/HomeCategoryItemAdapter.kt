/*
 * BaseQuickAdapter for games whose row layout is chosen by the caller and must contain R.id.image
 * and R.id.name. Images load through the activity passed in, and a tap opens the game detail
 * screen through the Activity helper.
 */
package com.tellerel.core.adapters

import android.app.Activity
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.beans.Game
import com.tellerel.core.helper.startGameDetailActivity

class HomeCategoryItemAdapter(val activity: Activity, layout: Int, games: List<Game>) :
    BaseQuickAdapter<Game, BaseViewHolder>(layout, games) {

    override fun convert(helper: BaseViewHolder, item: Game) {
        Glide.with(activity).load(item.icon).into(helper.getView<ImageView>(R.id.image))
        helper.setText(R.id.name, item.name)
        helper.itemView.setOnClickListener { activity.startGameDetailActivity(item.gid) }
    }
}
