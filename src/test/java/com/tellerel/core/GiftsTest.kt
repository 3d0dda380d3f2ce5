/*
 * Tests the gift flow against the stub server: a GiftViewModel fetch, the expandable
 * GiftListAdapter and the GameDetailGiftAdapter. Each test drives views directly, then pumps the
 * main looper with waitFor or settle so that network callbacks and click handlers finish before
 * the assertions run. Buttons that need a login are tapped twice. The first tap, with no token,
 * must open LoginActivity. The second tap comes after AppPrefs.token is set and must lead to a
 * code dialog or a toast from the stub.
 */
package com.tellerel.core

import android.content.ClipboardManager
import android.os.Looper
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.gushenge.atools.util.ApiUrlHelper
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.adapters.GameDetailGiftAdapter
import com.tellerel.core.adapters.GiftListAdapter
import com.tellerel.core.api.AppPrefs
import com.tellerel.core.beans.GameDetail
import com.tellerel.core.beans.GiftList
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.viewmodel.GiftViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class GiftsTest : StubTest() {
    /**
     * Reads the text of the first clipboard item. It throws if nothing was copied, so read it only
     * after a copy click has been settled.
     */
    private val clip get() = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
    private val toast get() = ShadowToast.getTextOfLatestToast()

    /**
     * Blocks until onFinish has run with a non-null list. If onFinish arrives while gifts is still
     * null, done stays false and waitFor fails after ten seconds.
     */
    private fun gifts(): ArrayList<GiftList> {
        val vm = GiftViewModel()
        var done = false
        vm.fetchGifts(object : AlertConfigBase {
            override fun onFinish() { done = vm.gifts.value != null }
        })
        waitFor { done }
        return vm.gifts.value!!
    }

    /**
     * Returns the one view under this view whose text contains the given text. single() throws on
     * zero matches or on more than one, so each call also works as an assertion.
     */
    private fun View.find(text: String) = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single()

    /**
     * Advances the main looper clock by one second so that delayed main-thread work runs before
     * the next check.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun fetchGiftsFillsThenFinishes() {
        // The stub returns three games whose lb_num values are 2, 1 and 0, in that order. The row
        // indices used in the next test depend on this order.
        assertEquals(listOf(2, 1, 0), gifts().map { it.lb_num })
        // Pointing the API URL at the none/ path makes the next fetch fail. The test then waits
        // for onError to deliver the network-error text.
        ApiUrlHelper.setApiUrl(app, server.url + "none/")
        var failure = ""
        GiftViewModel().fetchGifts(object : AlertConfigBase {
            override fun onError(error: String) { failure = error }
        })
        waitFor { failure == "网络错误" }
    }

    @Test
    fun giftListExpandsAndHandsOutCodes() {
        // Before any click, the adapter holds only the three game rows.
        val rv = showList(GiftListAdapter(ArrayList<MultiItemEntity>(gifts())))
        val game = rv.rowAt(0)
        assertEquals("该游戏礼包有2个", game.textOf(R.id.type))
        assertEquals(listOf(true, false, true), listOf(game.seen(R.id.bq), game.seen(R.id.desc), rv.rowAt(1).seen(R.id.desc)))
        game.performClick()
        settle()
        // Expanding game 0 inserts its two gifts after it, so 3 games plus 2 gifts gives 5 rows.
        // The arrow view is expected to turn to -180 degrees.
        assertEquals(5, rv.adapter!!.itemCount)
        assertEquals(-180f, rv.rowAt(0).findViewById<View>(R.id.start).rotation)
        val gift = rv.rowAt(1)
        assertEquals("新手礼包", gift.textOf(R.id.tvType))
        // With no token, the get button opens LoginActivity instead of asking for a code.
        gift.tap(R.id.btGet)
        assertEquals(LoginActivity::class.java.name, rv.opened())
        AppPrefs.token = "t"
        gift.tap(R.id.btGet)
        // With a token, the code comes back in a dialog. Its copy button puts the code on the
        // clipboard and shows a toast.
        waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        dialog.find("礼包码")
        dialog.find("XXZ-7K2M")
        dialog.find("复制").performClick()
        settle()
        assertEquals("XXZ-7K2M", clip)
        assertEquals("礼包码已复制,请进入游戏使用", toast)
        // Clicking the expanded game again collapses it back to 3 rows and resets the arrow to 0
        // degrees.
        rv.rowAt(0).performClick()
        settle()
        assertEquals(3, rv.adapter!!.itemCount)
        assertEquals(0f, rv.rowAt(0).findViewById<View>(R.id.start).rotation)
        // Row 2 is the game with lb_num 0, so a click only shows the no-gifts toast and nothing
        // expands.
        rv.rowAt(2).performClick()
        assertEquals("该游戏没有礼包", toast)
        // Expanding game 1 puts its single gift at row 2. Requesting that gift is expected to end
        // with the all-claimed toast.
        rv.rowAt(1).performClick()
        rv.rowAt(2).tap(R.id.btGet)
        waitFor { toast == "礼包已领完" }
    }

    @Test
    fun gameDetailGiftCodes() {
        // The first item is filled in fully so that its row text can be checked. The second item
        // has only an id, and requesting it ends with the all-claimed toast.
        val lb = GameDetail.Lb().apply { id = "502"; cardname = "VIP礼包"; content = "坐骑x1"; end_time = "12-31"; cate = "1" }
        val rv = showList(GameDetailGiftAdapter(R.layout.item_game_detail_gift, arrayListOf(lb, GameDetail.Lb().apply { id = "503" })))
        val row = rv.rowAt(0)
        // desc joins end_time with a remaining count; this row is expected to show 1.
        assertEquals(listOf("VIP礼包", "礼包内容: 坐骑x1", "有效期: 12-31     剩余: 1"), listOf(R.id.name, R.id.content, R.id.desc).map { row.textOf(it) })
        row.tap(R.id.start)
        assertEquals(LoginActivity::class.java.name, rv.opened())
        AppPrefs.token = "t"
        row.tap(R.id.start)
        // This adapter shows the code as an AlertDialog message, and the dialog's negative button
        // copies it.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("XXV-3H8D", shadowOf(dialog).message)
        dialog.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()
        settle()
        assertEquals("XXV-3H8D", clip)
        rv.rowAt(1).tap(R.id.start)
        waitFor { toast == "礼包已领完" }
    }
}
