// Stand-in for the UMeng share SDK's ShareAction (com.umeng.socialize): shows a plain share board, shares nothing.
package com.umeng.socialize

import android.app.Activity
import android.app.AlertDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb
import com.umeng.socialize.shareboard.ShareBoardConfig

class ShareAction(private val activity: Activity) {
    private var web: UMWeb? = null
    private var platforms: List<SHARE_MEDIA> = emptyList()

    fun withMedia(media: UMWeb) = apply { web = media }

    fun setDisplayList(vararg list: SHARE_MEDIA) = apply { platforms = list.toList() }

    /**
     * Platforms show as text labels only; UMeng's share board draws each one with its icon.
     */
    fun open(config: ShareBoardConfig): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(config.title)
        .setItems(platforms.map { it.label }.toTypedArray()) { dialog, _ -> dialog.dismiss() }
        .show()
}
