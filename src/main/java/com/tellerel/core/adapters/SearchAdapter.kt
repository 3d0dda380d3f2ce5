/*
 * Binds Game search results to rows with a name, summary, icon, discount badge, tag chips and a
 * type-dependent info line. Tapping the row or the start button, which always reads 查看, opens the
 * game detail screen for the game's gid. When tags are present, a horizontal BqAdapter list
 * replaces the summary text.
 */
package com.tellerel.core.adapters

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gushenge.atools.ui.ArcButton
import com.tellerel.core.R
import com.tellerel.core.beans.Game
import com.tellerel.core.helper.startGameDetailActivity

class SearchAdapter(layoutResId: Int, infos: List<Game>) : BaseQuickAdapter<Game, BaseViewHolder>(layoutResId, infos) {

    override fun convert(helper: BaseViewHolder, item: Game) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val bq = helper.getView<RecyclerView>(R.id.bq)
        val desc = helper.getView<TextView>(R.id.desc)
        val start = helper.getView<Button>(R.id.start)
        val discount = helper.getView<ArcButton>(R.id.btDiscount)

        helper.setText(R.id.name, item.name)
            .setText(R.id.desc, item.summary)

        // A null icon is passed to Glide as an empty string instead.
        Glide.with(mContext).load(item.icon ?: "").into(helper.getView<ImageView>(R.id.image))
        start.text = "查看"


        //点击事件
        root.setOnClickListener {

                   mContext.startGameDetailActivity(item.gid.toString())

        }

        start.setOnClickListener {

                    mContext.startGameDetailActivity(item.gid.toString())
        }


        //判断折扣是否是10折，是则隐藏
        if ("10折" == item.zhekou) {
            discount.visibility = View.GONE
        } else {
            discount.visibility = View.VISIBLE
            discount.text = item.zhekou
        }
        //判断是否有标签
        if (item.biaoqian.isNotEmpty()) {
            bq.visibility = View.VISIBLE
            desc.visibility = View.GONE

            // A new layout manager and adapter are created on every bind, including for recycled
            // rows.
            bq.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            bq.adapter = BqAdapter(R.layout.bq_item, item.biaoqian)
        } else {
            bq.visibility = View.GONE
            desc.visibility = View.VISIBLE
        }

        // A system_type of 1 shows size, type and download count, such as 120M | RPG  30次下载. Every
        // other value shows the player count and type instead.
        when (item.system_type) {
            1 -> helper.setText(R.id.type, "${item.size}M | ${item.type}  ${item.number}次下载")
            else -> helper.setText(R.id.type, "${item.number}人玩过 | ${item.type}")
        }
    }
}
