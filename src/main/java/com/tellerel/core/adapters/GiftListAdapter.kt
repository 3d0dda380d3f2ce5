/*
 * Binds a two-level gift list: game rows (view type 0, GiftList) that expand into gift-code rows
 * (view type 1, GiftList.Gift) beneath them. Tapping a game row goes through ExpandToggleListener,
 * which calls the base adapter's expand or collapse at the row's current position and records the
 * result in GiftList.state. convert reads that state on every bind to rotate the arrow, so a
 * recycled row shows the matching direction. Tapping a gift row's button goes through
 * GiftCodeCopyListener, which requests the code from GiftApi and shows it in a dialog whose
 * confirm button copies it to the clipboard.
 */
package com.tellerel.core.adapters

import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tellerel.core.R
import com.tellerel.core.beans.GiftList
import com.tellerel.core.helper.alert
import com.tellerel.core.helper.startLogin
import com.tellerel.core.http.GiftApi
import com.tellerel.core.listener.AlertConfigBase
import org.jetbrains.anko.toast
import java.util.ArrayList

class GiftListAdapter(beans: ArrayList<MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(beans) {

    /**
     * The numbers registered here must match each entity's itemType: 0 picks the game layout and 1
     * the gift-code layout. convert casts by these same numbers, so an entity whose type disagrees
     * with its class fails with a ClassCastException.
     */
    init {
        addItemType(0, R.layout.gift_item_1)
        addItemType(1, R.layout.gift_item_2)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        // A null entry binds nothing, so the recycled view keeps whatever it showed before.
        item ?: return

        when (helper.itemViewType) {
            0 -> {
                val item = item as GiftList
                val rv: RecyclerView = helper.getView(R.id.bq)
                val desc: TextView = helper.getView(R.id.desc)
                val image: ImageView = helper.getView(R.id.start)
                Glide.with(mContext).load(item.icon).into(helper.getView<ImageView>(R.id.image))
                // A non-empty biaoqian list shows the tag row in place of desc; otherwise the tag
                // row is hidden and desc is shown. Both branches set both views because the holder
                // may be recycled from a row in the other state.
                if (item.biaoqian.isNotEmpty()) {
                    rv.visibility = View.VISIBLE
                    desc.visibility = View.GONE
                    rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    rv.adapter =
                        BqAdapter(R.layout.bq_item, item.biaoqian)
                } else {
                    rv.visibility = View.GONE
                    desc.visibility = View.VISIBLE
                }
                helper
                    .setText(R.id.type, "该游戏礼包有${item.lb_num}个")
                    .setText(R.id.name, item.name)
                // A fresh listener is attached on every bind so that it captures this row's
                // GiftList and holder rather than those of a recycled row.
                helper.itemView.setOnClickListener(
                    ExpandToggleListener(item, image, this, helper, item)
                )
                // The rotation animates from the current angle to an absolute target over 500 ms.
                // -180 marks expanded and 0 marks collapsed, matching ExpandToggleListener, so a
                // view already at the target stays there.
                if (item.state) {
                    ObjectAnimator
                        .ofFloat(image, "rotation", -180f)
                        .setDuration(500).start()
                } else
                    ObjectAnimator
                        .ofFloat(image, "rotation", 0f)
                        .setDuration(500).start()
            }
            1 -> {
                val item = item as GiftList.Gift
                helper
                    .setText(R.id.tvType, item.cardname)
                    .setText(R.id.tvDesc, "礼包简介: ${item.content}")
                    .setOnClickListener(
                        R.id.btGet,
                        GiftCodeCopyListener(item, this, helper, item)
                    )
            }
        }
    }

    // Fetches the gift code and offers to copy it to the clipboard
    class GiftCodeCopyListener(
        private val gift: GiftList.Gift,
        private val adapter: GiftListAdapter,
        private val holder: BaseViewHolder,
        private val entity: MultiItemEntity
    ) : View.OnClickListener {
        /**
         * The code is only requested when startLogin() returns true.
         */
        override fun onClick(v: View?) {
            if (adapter.mContext.startLogin())
                GiftApi.fetchGiftCode(gift.id, object : AlertConfigBase {
                    override fun onSuccess(bean: Any) {
                        // The success payload is cast to String; any other type throws here.
                        bean as String
                        adapter.mContext.alert("礼包码", bean, "复制", null) {
                            onConfirm {
                                val cmb = adapter.mContext
                                    .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // The clip's label is "data", and the copied text is the gift code
                                // itself.
                                cmb.primaryClip = ClipData.newPlainText("data", bean)
                                adapter.mContext.toast("礼包码已复制,请进入游戏使用")
                            }
                        }
                    }

                    // The failure text from GiftApi is shown unchanged as a toast.
                    override fun onError(error: String) {
                        adapter.mContext.toast(error)
                    }
                })
        }
    }

    // Expands or collapses the game's gift codes and turns the arrow to match
    class ExpandToggleListener(
        private val list: GiftList,
        private val view: ImageView,
        private val adapter: GiftListAdapter,
        private val holder: BaseViewHolder,
        private val entity: MultiItemEntity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            // A game without gift entries cannot expand; it only shows a toast and leaves state
            // and the arrow untouched.
            if (list.list.isEmpty()) {
                adapter.mContext.toast("该游戏没有礼包")
            } else {
                // The position is read at click time rather than captured at bind time, because
                // expanding or collapsing other groups shifts this row's adapter position.
                val position = holder.adapterPosition
                // isExpanded decides the direction, and state is then set to match it so that the
                // next convert call rotates the arrow the same way.
                if (list.isExpanded) {
                    adapter.collapse(position, true)
                    list.state = false
                    ObjectAnimator
                        .ofFloat(view, "rotation", 0f)
                        .setDuration(500).start()
                } else {
                    adapter.expand(position, true)
                    list.state = true
                    ObjectAnimator
                        .ofFloat(view, "rotation", -180f)
                        .setDuration(500).start()
                }
            }
        }
    }
}
