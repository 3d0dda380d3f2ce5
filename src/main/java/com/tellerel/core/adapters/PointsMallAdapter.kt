/*
 * Binds PointMallBean items to product rows, showing a Glide-loaded thumbnail, the goods name and
 * the market price with a points suffix. Tapping either the whole row or the get button opens
 * ProductDetailActivity, passing the goods id under IntentKeys.goodsIdKey().
 */
package com.tellerel.core.adapters

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.activities.ProductDetailActivity
import com.tellerel.core.beans.PointMallBean
import com.tellerel.core.config.keys.IntentKeys
import org.jetbrains.anko.startActivity
import java.util.ArrayList

class PointsMallAdapter(layout: Int, beans: ArrayList<PointMallBean>) :
    BaseQuickAdapter<PointMallBean, BaseViewHolder>(layout, beans) {


    override fun convert(helper: BaseViewHolder, item: PointMallBean?) {
        // A null item skips all binding and leaves the recycled row unchanged.
        item?.let { point ->
            Glide.with(mContext).load(point.goods_thumb).into(helper.getView<ImageView>(R.id.ivIcon))
            helper.setText(R.id.tvName, point.goods_name)
                .setText(R.id.tvPoint, "${point.market_price}积分")
                .setOnClickListener(
                    R.id.root
                ) { mContext.startActivity<ProductDetailActivity>(IntentKeys.goodsIdKey() to point.goods_id) }
                .setOnClickListener(
                    R.id.btGet
                ) { mContext.startActivity<ProductDetailActivity>(IntentKeys.goodsIdKey() to point.goods_id) }


        }
    }
}
