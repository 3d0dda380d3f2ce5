/*
 * Binds the home screen's bottom list, where each Game's itemType chooses one of five layouts: a
 * game row (0), three shortcut icons (1), a titled horizontal list (2), a titled four-column
 * category grid (3) and a notice row (4). Types 2 and 3 build a nested RecyclerView, with its own
 * adapter over the Game's list field, on every bind. Game rows route taps to the game detail
 * screen, to H5Activity or to LoginActivity, depending on system_type and login state. The
 * Activity passed in is only handed on to HomeCategoryItemAdapter.
 */
package com.tellerel.core.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gushenge.atools.ui.ArcButton
import com.tellerel.core.R
import com.tellerel.core.activities.BaseFragmentActivity
import com.tellerel.core.activities.H5Activity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.activities.RankActivity
import com.tellerel.core.activities.ServerActivity
import com.tellerel.core.beans.Game
import com.tellerel.core.constants.ExtraKeys
import com.tellerel.core.helper.hasToken
import com.tellerel.core.helper.isUserLoggedIn
import com.tellerel.core.helper.startGameDetailActivity
import org.jetbrains.anko.startActivity

class HomeBottomListAdapter(val activity: Activity, data: MutableList<Game>) :
    BaseMultiItemQuickAdapter<Game, BaseViewHolder>(data) {

    /**
     * These type numbers are the same ones convert switches on, so each Game's itemType must be
     * one of 0 to 4 for its row to be filled in.
     */
    init {
        addItemType(0, R.layout.frag_home_game_item)
        addItemType(1, R.layout.frag_home_game_function)
        addItemType(2, R.layout.item_frag_home_list)
        addItemType(3, R.layout.item_frag_home_fenlei)
        addItemType(4, R.layout.frag_home_notice_item)
    }

    @SuppressLint("SetTextI18n", "LogNotTimber")
    override fun convert(helper: BaseViewHolder, item: Game) {
        when (helper.itemViewType) {
            0 -> {
                val root = helper.getView<RelativeLayout>(R.id.root)

                val h6 = helper.getView<ConstraintLayout>(R.id.h6)
                val rv: RecyclerView = helper.getView(R.id.bq)
                val desc: TextView = helper.getView(R.id.desc)
                val start: Button = helper.getView(R.id.start)
                val discount: ArcButton = helper.getView(R.id.btDiscount)
                // The texts and the start button background are reset on every bind, so a recycled
                // holder never keeps the previous row's values for them.
                helper
                    .setText(R.id.name, item.name)
                    .setText(R.id.desc, item.summary)
                    .setBackgroundRes(R.id.start, R.drawable.button_bg)

                Glide.with(mContext).load(item.icon ?: "").into(helper.getView<ImageView>(R.id.image))
                // The whole row opens the game detail screen with gid converted to a String,
                // whatever the login state.
                root.setOnClickListener {
                    mContext.startGameDetailActivity(item.gid.toString())
                }
                root.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_f7))
                h6.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_f7))

                // biaoqian may be null here, so isNullOrEmpty covers both null and empty; either
                // case hides the tag row and shows desc instead.
                if (!item.biaoqian.isNullOrEmpty()) {
                    rv.visibility = View.VISIBLE
                    desc.visibility = View.GONE
                    rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    rv.adapter =
                        BqAdapter(R.layout.bq_item, item.biaoqian)
                } else {
                    rv.visibility = View.GONE
                    desc.visibility = View.VISIBLE
                }
                when {
                    "10折" == item.zhekou -> discount.visibility = View.GONE
                    else -> {
                        discount.visibility = View.VISIBLE
                        discount.text = item.zhekou
                    }
                }
                // system_type 1 and 2 each set the type line, the button label and the button's
                // click action. For any other value none of these are set, so they keep whatever
                // the layout or a previously bound row left.
                when (item.system_type) {
                    1 -> {
                        helper.setText(R.id.type, "${item.size}M | ${item.type}  ${item.number}次下载")
                            .setText(R.id.start, "查看")
                        start.setOnClickListener {
                            when {
                                // Logged-in users go straight to the detail screen; everyone else
                                // is sent to LoginActivity, and the game is not passed along.
                                isUserLoggedIn() -> {
                                    mContext.startGameDetailActivity(item.gid.toString())
                                }
                                else -> {
                                    mContext.startActivity<LoginActivity>()
                                }
                            }
                        }
                    }
                    2 -> {
                        helper.setText(R.id.type, "${item.number}人玩过 | ${item.type}")
                            .setText(R.id.start, "打开")
                        start.setOnClickListener {
                            when {
                                // This branch checks hasToken() rather than isUserLoggedIn(). With
                                // a token, H5Activity receives gid under the extra key "gid" in
                                // its own type, not converted to a String as it is for the detail
                                // screen.
                                hasToken() -> {
                                    val intent = Intent(mContext, H5Activity::class.java)
                                    intent.putExtra("gid", item.gid)
                                    mContext.startActivity(intent)
                                }
                                else -> {
                                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                helper.getView<ImageView>(R.id.fun1).setOnClickListener {
                    // Anko's startActivity turns the pair into an intent extra, so
                    // BaseFragmentActivity receives ExtraKeys.Star with the Int value 1.
                    mContext.startActivity<BaseFragmentActivity>(
                        ExtraKeys.Star to 1
                    )
                }
                helper.getView<ImageView>(R.id.fun2).setOnClickListener {
                    mContext.startActivity<ServerActivity>()
                }
                helper.getView<ImageView>(R.id.fun3).setOnClickListener {
                    mContext.startActivity<RankActivity>()
                }
            }
            2 -> {
                val title: TextView = helper.getView(R.id.tvName)
                val rv: RecyclerView = helper.getView(R.id.rvList)
                title.text = item.style_name
                // A new layout manager and adapter are created on every bind, replacing any left
                // on a recycled holder; the nested list shows item.list horizontally.
                rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                rv.adapter = HomeListItemAdapter(R.layout.item_frag_home_list_item, item.list)
            }
            3 -> {
                val title: TextView = helper.getView(R.id.tvName)
                val rv: RecyclerView = helper.getView(R.id.rvList)
                title.text = item.style_name
                // A span count of 4 places category entries four to a row; for example, 10 entries
                // fill rows of 4, 4 and 2.
                rv.layoutManager = GridLayoutManager(mContext, 4)
                rv.adapter = HomeCategoryItemAdapter(activity, R.layout.item_frag_home_fenlei_item, item.list)
            }
            4 -> {
                // Inside apply, the unqualified setBackgroundColor and setTextColor calls act on
                // the state ArcButton, while its text is set through helper.
                helper.getView<ArcButton>(R.id.state).apply {
                    // type2 gets one label when system_type is 1 and the other label for every
                    // other value, so 2 and any unknown value show the same text.
                    helper.setText(R.id.state, item.shangjia)
                        .setText(R.id.name, item.name)
                        .setText(R.id.type, item.type)
                        .setText(R.id.time, item.shoufa)
                        .setText(R.id.type2, if (item.system_type == 1) "网络游戏" else "H5游戏")
                    Glide.with(mContext).load(item.icon).into(helper.getView<ImageView>(R.id.image))
                    // Only the exact string "已上线" in shangjia gets the bg_ae background; any other
                    // value gets colorPrimary, and the text is white in both cases.
                    if (item.shangjia == "已上线") {
                        setBackgroundColor(mContext.resources.getColor(R.color.bg_ae))
                    } else {
                        setBackgroundColor(mContext.resources.getColor(R.color.colorPrimary))
                    }
                    setTextColor(Color.WHITE)
                }
            }
        }
    }
}
