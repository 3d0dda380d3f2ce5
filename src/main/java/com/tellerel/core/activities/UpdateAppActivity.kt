/*
 * Shows the installed version next to the server's newest version and offers a download of the new
 * package. initViews starts the pull-to-refresh layout and registers its listener, so the server
 * request runs only from that refresh callback. fetchUpdateInfo sends the installed version code
 * to GlobalApi. On success the result fills the views, apkUrl is stored and the start button's
 * state is synced with the download library; both success and error end the refresh.
 */
package com.tellerel.core.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import com.gushenge.atools.util.AppInfo
import com.tellerel.core.R
import com.tellerel.core.beans.UpdateAppBean
import com.tellerel.core.http.GlobalApi
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.old.download.AnimButtonState
import com.lzy.okserver.OkDownload
import kotlinx.android.synthetic.main.activity_updateapp.*
import org.jetbrains.anko.x

class UpdateAppActivity : BaseActivity() {

    /**
     * The start button's click handler reads this when it is clicked, so it holds the URL from the
     * latest successful fetch and stays empty until one completes.
     */
    private var apkUrl = ""

    private fun fetchUpdateInfo() {
        GlobalApi.fetchUpdateInfo(
            AppInfo.getVersionCode(this),
            object : AlertConfigBase {
                override fun onSuccess(bean: Any) {
                    bean as UpdateAppBean
                    // Any OkDownload task already registered for this URL is dropped before the
                    // button state is checked against it.
                    OkDownload.getInstance().removeTask(bean.apk_file_url)
                    bindUpdateInfo(bean)
                    apkUrl = bean.apk_file_url
                    AnimButtonState().checkState(bean.apk_file_url, start)
                    // root.finishRefresh() is called on both success and failure, so keep the two paths
                    // matched.
                    root.finishRefresh()
                }

                override fun onError(error: String) {
                    Toast.makeText(this@UpdateAppActivity, error, Toast.LENGTH_SHORT).show()
                    root.finishRefresh()
                }
            })
    }

    @SuppressLint("RestrictedApi")
    private fun bindUpdateInfo(bean: UpdateAppBean) {
        start.visibility = View.VISIBLE
        // Shown as installed -> new, for example 1.2.0 -> 1.3.0; the next line does the same for
        // version codes.
        version.text = "${AppInfo.getVersionName(this)} -> ${bean.new_version}"
        versionCode.text = "${AppInfo.getVersionCode(
            this
        )} -> ${bean.versionCode}"
        info.text = Html.fromHtml(bean.update_log)
        start.currentText = "立即更新"
        start.setOnClickListener {
            AnimButtonState()
                .startDownload(this, apkUrl, bean.new_version, "http://www.gamebox.example//static/logo.png", start)
        }
    }

    private fun initViews() {
        tvTitle.text = "App更新"
        close.setOnClickListener { finish() }
        start.textSize = x(18)
        root.autoRefresh()
        // The fetch starts only through the block given to root.setOnRefreshListener; onCreate never calls it
        // directly.
        root.setOnRefreshListener {
            fetchUpdateInfo()
        }
        root.setEnableOverScrollDrag(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updateapp)
        initViews()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
