/*
 * Asks UpdateRepository for the latest version at the API URL that ApiUrlHelper gives for the
 * activity. On success it passes the returned UpdateAppBean to the showUpdateDialog extension from
 * the ui package. Both public checks return early, with no request, when the process name matches
 * either of two listed names. They differ only on failure: checkUpdate shows the error in a Toast,
 * and checkUpdateSilently drops it.
 */
package com.tellerel.core.helper

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.gushenge.atools.util.ApiUrlHelper
import com.tellerel.core.activities.UpdateAppActivity
import com.tellerel.core.beans.UpdateAppBean
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.repository.UpdateRepository
import com.tellerel.core.ui.showUpdateDialog
import org.jetbrains.anko.startActivity

/**
 * 更新检查帮助类
 * 负责检查版本更新并显示更新对话框
 */
class UpdateChecker {
    /**
     * 显示更新提示对话框
     */
    private fun showUpdateDialog(context: Context) {
        // Only the 立即更新 button has a handler, which opens UpdateAppActivity; 下次再说 only
        // closes the dialog.
        context.alert(
            "检测到有新版本",
            "",
            "立即更新",
            "下次再说"
        ) {
            onConfirm {
                context.startActivity<UpdateAppActivity>()
            }
        }
    }
    /**
     * 检查应用更新
     * 从服务器获取最新版本信息
     */
    fun checkUpdate(context: Activity) {
        val ad = context.applicationInfo.processName == "a94sy.bjkyzh.combo" ||
                context.applicationInfo.processName == "a94h5.bjkyzh.combo"
        if (ad) return
        UpdateRepository.checkUpdate(ApiUrlHelper.getApiUrl(context), object : AlertConfigBase {
            override fun onError(error: String) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(bean: Any) {
                // The cast is unchecked, so a success value that is not an UpdateAppBean throws
                // ClassCastException.
                context.showUpdateDialog(bean as UpdateAppBean)
            }
        })
    }

    fun checkUpdateSilently(context: Activity) {
        val ad = context.applicationInfo.processName == "a94sy.bjkyzh.combo" ||
                context.applicationInfo.processName == "a94h5.bjkyzh.combo"
        if (ad) return
        UpdateRepository.checkUpdate(ApiUrlHelper.getApiUrl(context),object : AlertConfigBase {
            // Errors are dropped, so a failed check shows nothing to the user.
            override fun onError(error: String) {
            }
            override fun onSuccess(bean: Any) {
                context.showUpdateDialog(bean as UpdateAppBean)
            }
        })
    }
}
