/*
 * Tests the shared helper extensions: login gating, alert, loading and image-viewer dialogs, share
 * and one-key login settings, channel-id lookup from the APK file or the clipboard, network
 * checks, image loading, preference keys, toasts and vibration. Most tests work on one lazily
 * built LoginActivity, and any network call goes to the stub server from StubTest. Results are
 * read back through Robolectric shadows of the activity, dialogs, toasts, log and system services.
 */
package com.tellerel.core

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.api.AppPrefs
import com.tellerel.core.api.ConfigKeys
import com.tellerel.core.api.FileType
import com.tellerel.core.beans.Small
import com.tellerel.core.helper.*
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.awt.image.BufferedImage
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO
import kotlin.concurrent.thread

/**
 * Measures and lays out a view at a fixed 3000 by 3000 pixels so that a RecyclerView creates its
 * child rows without going through a real window.
 */
fun lay(v: View) {
    val s = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY)
    v.measure(s, s)
    v.layout(0, 0, 3000, 3000)
}

/**
 * Clicks the first view in the dialog whose text contains the given text. waitFor { true } then
 * idles the main looper once, so work posted by the click, such as a dismiss, runs before the
 * caller checks anything.
 */
fun click(d: Dialog, text: String) {
    ArrayList<View>().also { d.window!!.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }[0].performClick()
    waitFor { true }
}

class HelpersTest : StubTest() {
    /**
     * JUnit creates a new instance for each test, so each test that touches a gets its own resumed
     * LoginActivity.
     */
    private val a by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    /**
     * Pops the next started activity recorded on the activity's shadow. Once the queue is empty it
     * returns null, which loginChecks relies on.
     */
    private fun started() = shadowOf(a).nextStartedActivity?.component?.className

    @Test
    fun loginChecks() {
        var ran = 0
        // The click action given to onLoginClick is expected to run only for a logged-in user.
        val v = View(a).apply { onLoginClick(a) { ran++ } }
        // With no token, startLogin returns false and starts LoginActivity. The click does the
        // same, so two starts are queued and a third read returns null.
        assertFalse(a.startLogin())
        v.performClick()
        assertEquals(listOf(LoginActivity::class.java.name, LoginActivity::class.java.name, null), listOf(started(), started(), started()))
        assertEquals(0, ran)
        assertFalse(hasToken())
        // A channel id alone does not count as logged in. Only after a token is set do all three
        // checks pass, and the click then runs its action without starting login.
        AppPrefs.channelId = "5"
        assertFalse(isUserLoggedIn())
        AppPrefs.token = "t"
        assertTrue(a.startLogin() && hasToken() && isUserLoggedIn())
        v.performClick()
        assertEquals(1, ran)
        assertNull(started())
    }

    @Test
    fun dialogs() {
        var ok = 0
        // The first alert is closed with the cancel button and must not call onConfirm. The second
        // passes a null message and is confirmed, which raises ok to 1. Both dialogs must be gone
        // afterwards.
        var d: Dialog = a.alert("标题", "内容", "确定", "取消") { onConfirm { ok++ } }
        assertNotNull(ArrayList<View>().also { d.window!!.decorView.findViewsWithText(it, "内容", View.FIND_VIEWS_WITH_TEXT) }.singleOrNull())
        click(d, "取消")
        assertEquals(0, ok)
        assertFalse(d.isShowing)
        d = a.alert("标题", null, "确定", "取消") { onConfirm { ok++ } }
        click(d, "确定")
        assertEquals(1, ok)
        assertFalse(d.isShowing)
        // The loading dialog is shown at once and cannot be cancelled.
        d = a.loading()
        assertTrue(d.isShowing && !shadowOf(d).isCancelable)
        // Each image viewer opens on the requested index. Its page count equals the list size,
        // written as pos + 1 because both cases open on the last item (index 2 of three URLs,
        // index 1 of two URIs). Tapping the current page closes the dialog.
        for ((open, pos) in listOf({ a.reviewImages(arrayListOf("a", "b", "c"), 2) } to 2, { a.reviewImagesFromUri(arrayListOf(Uri.parse("a"), Uri.parse("b")), 1) } to 1)) {
            open()
            d = ShadowDialog.getLatestDialog()
            val p = d.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as BannerViewPager<*, *>
            assertEquals(pos, p.currentItem)
            assertEquals(pos + 1, p.viewPager.adapter!!.count)
            (p.viewPager.adapter!!.instantiateItem(p.viewPager, pos) as View).performClick()
            assertFalse(d.isShowing)
        }
        var picked = -1
        // The first Small.Data is left empty. The second row's text joins gname, role_name in
        // parentheses and level_2 with a level suffix. Clicking that row reports index 1 and
        // closes the dialog.
        a.shouListWindow(arrayListOf(Small.Data(), Small.Data().apply { gname = "仙侠传"; role_name = "张三"; level_2 = "30" })) { picked = it }
        val rv = currentDialog!!.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The list lives in a dialog that never gets a layout pass, so lay forces the rows to
        // exist before getChildAt is called.
        lay(rv)
        val row = rv.getChildAt(1) as TextView
        assertEquals("仙侠传(张三)30级", row.text.toString())
        row.performClick()
        assertEquals(1, picked)
        assertFalse(currentDialog!!.isShowing)
    }

    @Test
    fun shareAndOneKeyConfig() {
        // shareWeb shows a titled AlertDialog that lists four share targets.
        a.shareWeb("标题", "描述", "icon", "http://x/")
        val d = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("分享", d.title)
        assertEquals(listOf("微信", "朋友圈", "QQ", "QQ空间"), d.items.map { it.toString() })
        // The one-key login settings use white for the navigation bar and the primary colour for
        // both the privacy text and the number.
        val c = a.oneKeyLoginConfig()
        assertEquals("手机号一键登录", c.navText)
        assertEquals(listOf(Color.WHITE, a.getColor(R.color.colorPrimary), a.getColor(R.color.colorPrimary)), listOf(c.navColor, c.appPrivacyColor, c.numberColor))
    }

    @Test
    fun channelId() {
        // getChannelId looks in the file at sourceDir for a META-INF entry named prefix_number.
        // With prefix qd nothing matches and channelId stays 0; with coid, the entry coid_77
        // yields 77.
        val apk = File.createTempFile("app", ".apk")
        a.applicationInfo.sourceDir = apk.path
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("META-INF/coid_77")) }
        a.getChannelId("qd")
        assertEquals("0", AppPrefs.channelId)
        a.getChannelId("coid")
        assertEquals("77", AppPrefs.channelId)
        // The archive is rewritten without a matching entry, so the lookup falls back to the
        // clipboard. An empty clipboard, a plain text without the prefix, and an intent clip each
        // log one message under the ToastLogger tag, checked in that order.
        AppPrefs.channelId = "0"
        ZipOutputStream(apk.outputStream()).use { it.putNextEntry(ZipEntry("META-INF/x")) }
        val cm = a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        a.getChannelId("coid")
        cm.setPrimaryClip(ClipData.newPlainText("", "hello"))
        a.getChannelId("coid")
        cm.setPrimaryClip(ClipData.newIntent("", Intent()))
        a.getChannelId("coid")
        assertEquals(listOf("剪贴板内容不是文本", "剪贴板中没有渠道号", "剪贴板内容不是文本"), ShadowLog.getLogsForTag("ToastLogger").map { it.msg })
        // The clipboard text coid_88 yields channel id 88.
        cm.setPrimaryClip(ClipData.newPlainText("", "coid_88"))
        a.getChannelId("coid")
        assertEquals("88", AppPrefs.channelId)
    }

    @Test
    fun network() {
        val cm = shadowOf(a.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Resets toasts, installs a connected network of the given type and availability, runs
        // checkNetwork, and returns the toast it showed or null.
        fun toastFor(type: Int, available: Boolean): String? {
            ShadowToast.reset()
            cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, available, NetworkInfo.State.CONNECTED))
            NetworkChecker().checkNetwork(a)
            return ShadowToast.getTextOfLatestToast()
        }
        // With the default settings, an unavailable Wi-Fi network gives the connection warning and
        // an available mobile network shows nothing.
        assertEquals(listOf("请检查网络连接", null), listOf(toastFor(ConnectivityManager.TYPE_WIFI, false), toastFor(ConnectivityManager.TYPE_MOBILE, true)))
        AppPrefs.selectNetwork = true
        // With selectNetwork on, mobile data gives the data-usage warning and Wi-Fi stays silent.
        assertEquals(listOf("您正处于移动网络,请注意流量消耗", null), listOf(toastFor(ConnectivityManager.TYPE_MOBILE, true), toastFor(ConnectivityManager.TYPE_WIFI, true)))
        // With no active network at all, the connection warning appears.
        cm.setActiveNetworkInfo(null)
        NetworkChecker().checkNetwork(a)
        assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast())
        // checkMobileState follows the mobile network's state: it reports true until that
        // network's info is set to disconnected.
        assertTrue(a.checkMobileState())
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED))
        assertFalse(a.checkMobileState())
    }

    @Test
    fun images() {
        val url = server.url + "img/1.png"
        // The four views cover the three loadImage overloads and the GIF path. The test waits
        // until every view has a drawable.
        val views = List(4) { ImageView(a).apply { layoutParams = ViewGroup.LayoutParams(10, 10) } }
        views[0].loadImage(a, url)
        views[1].loadImage(url)
        views[2].loadImage(url, 4)
        val gif = File.createTempFile("anim", ".gif").also { ImageIO.write(BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB), "gif", it) }
        GlideImageEngine.instance.loadGif(a, Uri.fromFile(gif), views[3])
        waitFor { views.all { it.drawable != null } }
        var bitmap: Any? = null
        // getCacheBitmap is called on a separate thread, which is joined before its result is
        // checked.
        thread { bitmap = GlideImageEngine.instance.getCacheBitmap(a, Uri.parse(url), 3, 3) }.join()
        assertNotNull(bitmap)
        // Loading into a view that belongs to a destroyed activity must return without throwing;
        // the test has no other check for this case.
        val gone = Robolectric.buildActivity(LoginActivity::class.java).setup().destroy().get()
        ImageView(gone).loadImage(gone, url)
    }

    @Test
    fun prefsAndMessages() {
        AppPrefs.uid = "9"
        AppPrefs.SortPosition = 3
        AppPrefs.selectNetwork = true
        // Reads the raw atools preferences file to confirm the keys AppPrefs writes to: uid under
        // 5, SortPosition under 18, and selectNetwork under ConfigKeys.selectNetworkKey().
        val p = app.getSharedPreferences("atools", 0)
        assertEquals(listOf<Any?>("9", 3, true), listOf(p.getString("5", null), p.getInt("18", 0), p.getBoolean(ConfigKeys.selectNetworkKey(), false)))
        assertTrue(AppPrefs.downloadDir.endsWith("/" + FileType.APK.getDirName()))
        // InfoToaster keeps its text in AppPrefs.sub, and ErrorToaster writes its text under key
        // 6.
        InfoToaster.showToast("信息")
        assertEquals("信息", AppPrefs.sub)
        ErrorToaster.showToast("错误")
        assertEquals("错误", p.getString("6", null))
        // A blank message shows no toast; a non-blank message shows one.
        showToast(" ")
        assertEquals(0, ShadowToast.shownToastCount())
        showToast("好")
        assertEquals("好", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vibrate() {
        a.vibrate(120L)
        // The Vibrator shadow records the requested duration of 120 ms.
        assertEquals(120L, shadowOf(a.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)
    }
}
