/*
 * Builds and shows the app-update prompt from an UpdateAppBean. showUpdateDialog inflates the view
 * through createDialogView and stores the dialog in a file-level variable so the cancel button can
 * dismiss it later. When constraint is set, the cancel button is hidden and the dialog cannot be
 * cancelled. The update button's download state and its clicks are handled by AnimButtonState,
 * keyed by the apk URL.
 */
package com.tellerel.core.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.gushenge.atools.ui.ArcButton
import com.tellerel.core.R
import com.tellerel.core.beans.UpdateAppBean
import com.tellerel.core.old.download.AnimButtonState
import com.tellerel.core.uis.AnimDownloadProgressButton
import com.lzy.okserver.OkDownload
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.x

/**
 * Each showUpdateDialog call overwrites this, so a cancel click dismisses the dialog that was
 * stored most recently.
 */
private var dialog: AlertDialog? = null

@SuppressLint("ClickableViewAccessibility")
private fun createDialogView(
    activity: Activity,
    data: UpdateAppBean
): View {
    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null).apply {
        val tvDesc = this.findViewById<TextView>(R.id.tvDesc)
        val tvCancel = this.findViewById<ArcButton>(R.id.tvCancel)
        val tvUpdate = this.findViewById<AnimDownloadProgressButton>(R.id.tvUpdate)

        tvUpdate.setTextSize(activity.x(14))


        tvDesc.text = Html.fromHtml(data.update_log)
        tvDesc.isVerticalScrollBarEnabled = true

        tvDesc.movementMethod = ScrollingMovementMethod.getInstance()
        tvCancel.onClick {
            dialog?.dismiss()
        }
        if (data.constraint)
            tvCancel.visibility = View.GONE


        // Any OkDownload task keyed by the same apk URL is removed before checkState inspects that
        // URL.
        OkDownload.getInstance().removeTask(data.apk_file_url)
        AnimButtonState().checkState(data.apk_file_url, tvUpdate)//获取下载
        tvUpdate.currentText = "立即更新"
        // Each click creates a fresh AnimButtonState and passes it the activity, apk URL, new
        // version, a logo URL and this button.
        tvUpdate.setOnClickListener {
            AnimButtonState().startDownload(
                activity,
                data.apk_file_url,
                data.new_version,
                "http://www.app.example//static/logo.png",
                tvUpdate
            )
        }
    }
    return view
}

fun Activity.showUpdateDialog(data: UpdateAppBean) {
    dialog = AlertDialog.Builder(this, R.style.updateDialog)
        .setView(createDialogView(this, data))
        .setCancelable(!data.constraint)
        .create()
    dialog?.show()
}
