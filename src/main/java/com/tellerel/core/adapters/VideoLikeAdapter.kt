/*
 * Binds liked Video entries to rows with tag chips, an image, the name, point and type, and the
 * time. The cancel icon sends a QUGUAN like operation for the video's id through HttpHelper. In
 * the callback, it removes that item from the adapter's data and refreshes the list. The detail
 * link opens the game detail screen by gid.
 */
package com.tellerel.core.adapters

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.beans.Video
import com.tellerel.core.helper.loadImage
import com.tellerel.core.helper.startGameDetailActivity
import com.tellerel.core.http.HttpHelper
import java.util.ArrayList

class VideoLikeAdapter(layoutResId: Int, beans: ArrayList<Video>) : BaseQuickAdapter<Video, BaseViewHolder>(layoutResId, beans) {
    override fun convert(holder: BaseViewHolder, item: Video) {
        val bq = holder.getView<RecyclerView>(R.id.bq)
        bq.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        bq.adapter = BqSoildAdapter(R.layout.bq_item, item.biaoqian)
        holder.getView<ImageView>(R.id.icon).loadImage(item.image)
        holder.setText(R.id.tvGameName, item.name)
            .setText(R.id.tvGameType, "${item.point}  ${item.type}")
            .setText(R.id.tvTime, item.time)
            .setOnClickListener(R.id.ivQuxiao) {
                HttpHelper.operateVideoLike(HttpHelper.LikeOperation.QUGUAN, item.id) {

                    // Removal uses the captured item rather than a position, so it still targets
                    // the right entry if the list shifted before the callback ran.
                    data.remove(item)
                    notifyDataSetChanged()
                }
            }.setOnClickListener(R.id.tvDetail) {

                mContext.startGameDetailActivity(item.gid)

            }
    }
}
