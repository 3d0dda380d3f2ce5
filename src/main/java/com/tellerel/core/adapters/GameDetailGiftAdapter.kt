/*
 * Lists a game's gift packs with name, contents, expiry and the cate value, and wires each row's
 * start button to a ClickListener. A logged-in user gets the pack's code from GiftApi, shown in a
 * dialog whose button copies it to the clipboard; otherwise the login screen opens. Request errors
 * appear as a toast.
 */
package com.tellerel.core.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.beans.GameDetail
import com.tellerel.core.helper.hasToken
import com.tellerel.core.http.GiftApi
import com.tellerel.core.listener.AlertConfigBase
import org.jetbrains.anko.startActivity
import java.util.ArrayList

class GameDetailGiftAdapter(layoutResId: Int, data: ArrayList<GameDetail.Lb>) :
    BaseQuickAdapter<GameDetail.Lb, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: GameDetail.Lb?) {
        // A null item skips all binding for the row.
        item?.let {
            helper.setText(R.id.name, it.cardname)
                .setText(R.id.content, "礼包内容: ${it.content}")
                .setText(R.id.desc, "有效期: ${it.end_time}     剩余: ${it.cate}")
                .setOnClickListener(
                    R.id.start,
                    ClickListener(it, this, helper))
        }


    }

    /**
     * Holds the item and adapter so the callback can fetch that pack's code and use the adapter's
     * context for the dialog, clipboard and toasts.
     */
    class ClickListener(
        private val item: GameDetail.Lb,
        private val adapter: GameDetailGiftAdapter,
        private val holder: BaseViewHolder
    ) : View.OnClickListener {
        @SuppressLint("ShowToast")
        override fun onClick(v: View) {
            // hasToken decides the path: with a token the code is requested by item.id; without
            // one the login activity starts and nothing is fetched.
            if (hasToken()) {
                GiftApi.fetchGiftCode(item.id, object : AlertConfigBase {
                    override fun onSuccess(bean: Any) {
                        // The success value is cast to String, so any other type throws here.
                        bean as String
                        // The dialog uses the giftdialog style and has only a negative button, the
                        // copy action.
                        AlertDialog.Builder(adapter.mContext, R.style.giftdialog)
                            .setMessage(bean)
                            .setNegativeButton("复制") { di, which ->
                                //获取剪贴板管理器：
                                val cm =
                                    adapter.mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                // 创建普通字符型ClipData
                                val mClipData =
                                    ClipData.newPlainText("data", bean)
                                // 将ClipData内容放到系统剪贴板里。
                                cm.setPrimaryClip(mClipData)
                                // The clip holds the plain code under the label data, so pasting
                                // yields exactly the string shown in the dialog.
                                Toast.makeText(
                                    adapter.mContext,
                                    "礼包码已复制,请进入游戏使用",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                            .create()
                            .show()
                    }

                    override fun onError(error: String) {
                        Toast.makeText(adapter.mContext, error, Toast.LENGTH_SHORT).show()
                    }

                })
            } else adapter.mContext.startActivity<LoginActivity>()
        }

    }

}
