/*
 * Binds Game items to list rows with name, summary, score and icon, showing tag chips in place of
 * the summary when tags exist. The start button's label and action depend on system_type. For 1,
 * the row shows the size, and the button opens the game detail screen after a login check. For 2,
 * it shows the play count, and the button opens H5Activity with the type and gid after a token
 * check. Whenever that check fails, the button opens LoginActivity instead.
 */
package com.tellerel.core.adapters

import android.content.Intent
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
import com.tellerel.core.R
import com.tellerel.core.activities.H5Activity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.beans.Game
import com.tellerel.core.helper.hasToken
import com.tellerel.core.helper.isUserLoggedIn
import com.tellerel.core.helper.startGameDetailActivity
import org.jetbrains.anko.startActivity

class SortListAdapter(layoutResId: Int, beans: List<Game>) : BaseQuickAdapter<Game, BaseViewHolder>(layoutResId, beans) {
    override fun convert(helper: BaseViewHolder, item: Game?) {
        val root = helper.getView<RelativeLayout>(R.id.root)
        val bq = helper.getView<RecyclerView>(R.id.bq)
        val desc = helper.getView<TextView>(R.id.desc)

        val start = helper.getView<Button>(R.id.start)

        helper.setText(R.id.name, item?.name)
            .setText(R.id.desc, item?.summary)
            .setText(R.id.score, item?.point)
        Glide.with(mContext).load(item?.icon ?: "").into(helper.getView<ImageView>(R.id.image))


        root.setOnClickListener {
            mContext.startGameDetailActivity(item?.gid.toString())

        }
        //判断是否有标签
        if (item?.biaoqian != null && item.biaoqian.isNotEmpty()) {
            bq.visibility = View.VISIBLE
            desc.visibility = View.GONE

            bq.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            bq.adapter = BqAdapter(R.layout.bq_item, item.biaoqian)
        } else {
            bq.visibility = View.GONE
            desc.visibility = View.VISIBLE
        }
        //根据游戏类型展示不同信息
        when (item?.system_type) {
            1 -> {
                helper.setText(R.id.size, "${item.size}M")
                start.text = "查看"


                start.setOnClickListener {
                    when {
                        // Type 1 gates on isUserLoggedIn() while type 2 gates on hasToken(); the
                        // two checks are separate helpers.
                        isUserLoggedIn() -> {
                            mContext.startGameDetailActivity(item.gid.toString())
                        }
                        else -> mContext.startActivity<LoginActivity>()
                    }
                }

            }
            2 -> {


                helper.setText(R.id.size, "${item.number}人玩过")
                start.text = "打开"
                start.setOnClickListener {
                    when {
                        hasToken() -> {
                            //已登陆
                            val intent = Intent(mContext, H5Activity::class.java)
                            // H5Activity receives the raw type and gid under the "type" and "gid"
                            // extra keys.
                            intent.putExtra("type", item.type)
                            intent.putExtra("gid", item.gid)
                            mContext.startActivity(intent)
                        }
                        else -> mContext.startActivity(
                            Intent(
                                mContext,
                                LoginActivity::class.java
                            )
                        )
                    }
                }
            }
        }

    }
}
