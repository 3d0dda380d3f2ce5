/*
 * Shows a full-width dialog anchored to the bottom of the screen for adding a comment. isVideo
 * shows or hides the rating bar and tv2. It also picks the request: addVideoDiscuss sends id,
 * content and rating, while addDiscuss sends only the content. After a successful callback the
 * listener runs and the dialog closes. Empty text shows a toast and leaves the dialog open.
 */
package com.tellerel.core.ui

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.tellerel.core.R
import com.tellerel.core.helper.setVisibility
import com.tellerel.core.helper.showToast
import com.tellerel.core.http.ApiClient

/**
 * Being private to this file, this is a separate variable from the one in UpdateDialog.kt, even
 * though both share the same name and package.
 */
private var dialog: AlertDialog? = null

private fun createDialogView(context: Context,id:String,isVideo: Boolean,listener: () -> Unit): View {
    val dialogView = View.inflate(context, R.layout.dialog_video_discuss_add, null)
    val btCommit = dialogView.findViewById<TextView>(R.id.btCommit)
    val ivClose = dialogView.findViewById<ImageView>(R.id.ivClose)
    val rbStar = dialogView.findViewById<RatingBar>(R.id.rbStar)
    val tv2 = dialogView.findViewById<TextView>(R.id.tv2)
    rbStar.setVisibility(isVideo)
    tv2.setVisibility(isVideo)
    ivClose.setOnClickListener { dialog?.dismiss() }
    btCommit.setOnClickListener {
        // The rating is read at click time. The non-video branch reads it but does not send it.
        val point = rbStar.rating
        val etContent = dialogView.findViewById<EditText>(R.id.etContent)
        val content = etContent.text.toString()
        // Only an empty string is rejected, so text made only of spaces is still sent.
        if (content.isNotEmpty()) {
            if (isVideo)
                ApiClient.addVideoDiscuss(id, content, point) {
                    listener()
                    dialog?.dismiss()
                }
            else
                ApiClient.addDiscuss(content) {
                    listener()
                    dialog?.dismiss()
                }
        } else {
            showToast("请输入评论")
        }
    }
    return dialogView
}


fun Context.showVideoDiscussAddDialog(id:String,isVideo: Boolean,listener: () -> Unit) {
    dialog = AlertDialog.Builder(this, R.style.videodiscussdialog)
        .setView(createDialogView(this,id,isVideo,listener))
        .create()

    // The window is adjusted after create and before show. With padding removed and width set to
    // MATCH_PARENT, the dialog spans the full screen width at the bottom.
    dialog?.window?.run {
        setGravity(Gravity.BOTTOM)
        decorView.setPadding(0, 0, 0, 0)
        val lp = attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assigning attributes back applies the changed width and height to the window.
        attributes = lp
    }
    dialog?.show()
}
