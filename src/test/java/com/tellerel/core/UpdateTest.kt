/*
 * Tests the update check and the update screen against the stub server, which offers version code
 * 2 while the default installed code is 1. installed() raises the installed code in the package
 * manager shadow, so the same stub answer no longer counts as newer. UpdateChecker shows a dialog
 * for a newer version and toasts when the app is up to date; the silent check adds no toast. The
 * update screen fills its version views and then returns its refresh layout to idle.
 */
package com.tellerel.core

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.gushenge.atools.ui.ArcButton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.activities.UpdateAppActivity
import com.tellerel.core.beans.UpdateAppBean
import com.tellerel.core.helper.UpdateChecker
import com.tellerel.core.ui.showUpdateDialog
import com.tellerel.core.uis.AnimDownloadProgressButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class UpdateTest : StubTest() {
    /**
     * Overwrites versionCode in this app's package info on the shadow, so any code that reads the
     * installed version sees the given value.
     */
    private fun installed(code: Int) {
        @Suppress("DEPRECATION")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = code
    }

    /**
     * Advances the main clock by s seconds.
     */
    private fun idle(s: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))

    @Test
    fun checkUpdateShowsUpdateDialog() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        UpdateChecker().checkUpdate(activity)
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog shows the stub's release notes, and its cancel button closes it.
        assertEquals("1. 新增礼包中心\n\n2. 修复已知问题", dialog.findViewById<TextView>(R.id.tvDesc).text.toString().trim())
        assertEquals("立即更新", dialog.findViewById<AnimDownloadProgressButton>(R.id.tvUpdate).text)
        dialog.findViewById<ArcButton>(R.id.tvCancel).performClick()
        waitFor { !dialog.isShowing }
    }

    @Test
    fun noNewerVersion() {
        installed(2)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The silent check must not toast. After both calls there is exactly one up-to-date toast
        // and no dialog, and the sleep gives a late second toast time to appear.
        UpdateChecker().checkUpdateSilently(activity)
        UpdateChecker().checkUpdate(activity)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        Thread.sleep(300)
        waitFor { true }
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        assertEquals(1, ShadowToast.shownToastCount())
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun forcedUpdateCannotBeDismissed() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With constraint set, the cancel button is hidden and the back press does not dismiss the
        // dialog.
        activity.showUpdateDialog(UpdateAppBean().apply { constraint = true })
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.tvCancel).visibility)
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
    }

    @Test
    fun updateScreenShowsVersions() {
        val activity = Robolectric.buildActivity(UpdateAppActivity::class.java).setup().get()
        // The clock is advanced first, then the test waits for the start button to become visible.
        idle(1)
        val start = activity.findViewById<AnimDownloadProgressButton>(R.id.start)
        waitFor { start.visibility == View.VISIBLE }
        // Version fields read installed -> offered: names 1.0 -> 1.1 and codes 1 -> 2.
        assertEquals("1.0 -> 1.1", activity.findViewById<TextView>(R.id.version).text)
        assertEquals("1 -> 2", activity.findViewById<TextView>(R.id.versionCode).text)
        assertTrue(activity.findViewById<TextView>(R.id.info).text.contains("修复已知问题"))
        assertEquals("下载", start.text)
        idle(1)
        // Once loading is done, the refresh layout is back in its idle state.
        assertEquals(RefreshState.None, activity.findViewById<SmartRefreshLayout>(R.id.root).state)
    }

    @Test
    fun updateScreenFailureToasts() {
        // With installed code 2, the screen shows the up-to-date toast, ends its refresh and keeps
        // the start button hidden.
        installed(2)
        val activity = Robolectric.buildActivity(UpdateAppActivity::class.java).setup().get()
        idle(1)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast())
        idle(1)
        assertEquals(RefreshState.None, activity.findViewById<SmartRefreshLayout>(R.id.root).state)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.start).visibility)
    }
}
