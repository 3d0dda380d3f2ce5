/*
 * Binds VideoDiscuss items into list rows showing name, content, time, like count and star rating.
 * The like count's colour and icon follow is_zan. Tapping the count sends a like request only
 * after startLogin returns true. The request's callback changes the bound item in place and
 * redraws the list.
 */
package com.tellerel.core.ui

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.beans.VideoDiscuss
import com.tellerel.core.helper.loadImage
import com.tellerel.core.helper.startLogin
import com.tellerel.core.http.ApiClient

/**
 * The layout id and the beans list are passed straight to BaseQuickAdapter, which uses that list
 * as the adapter's data.
 */
class VideoDiscussAdapter(layout: Int, beans: ArrayList<VideoDiscuss>) :
    BaseQuickAdapter<VideoDiscuss, BaseViewHolder>(layout, beans) {
    override fun convert(holder: BaseViewHolder, item: VideoDiscuss) {
        holder.setText(R.id.tvName, item.user_name)
            .setText(R.id.tvContent, item.content)
            .setText(R.id.tvTime, item.time)
            .setText(R.id.tvZan, item.zan.toString())
            .setTextColor(
                R.id.tvZan,
                ContextCompat.getColor(mContext, if (item.is_zan) R.color.colorPrimary else R.color.font_88)
            )
            .setRating(R.id.rbStar, item.point.toFloat())
        // The left-hand icon is chosen by is_zan in the same way as the text colour above.
        holder.getView<TextView>(R.id.tvZan)
            .setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    mContext,
                    if (item.is_zan) R.drawable.ic_video_discuss_like else R.drawable.ic_video_discuss_like_no
                ),
                null,
                null,
                null
            )
        holder.getView<ImageView>(R.id.ivIcon)
            .loadImage(item.face)
        holder.getView<ImageView>(R.id.ivFace)
            .loadImage(item.icon)
        // The listener is set again on every bind and captures the item bound at that moment.
        holder.setOnClickListener(R.id.tvZan) {
            if (mContext.startLogin()) {
                ApiClient.likeDiscuss(item.id) {
                    // Toggles from the state bound at convert time, e.g. 5 not liked becomes 6
                    // liked, then back to 5. The liked item itself changes, wherever its row has
                    // scrolled meanwhile.
                    item.zan =
                        if (item.is_zan) item.zan - 1 else item.zan + 1
                    item.is_zan = !item.is_zan
                    // This rebinds every row rather than only this one, so the count, colour and
                    // icon are redrawn from the changed item.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
