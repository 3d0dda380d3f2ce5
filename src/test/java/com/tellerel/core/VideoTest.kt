/*
 * Robolectric tests for the video screens, built on StubTest's app, server and waitFor helpers.
 * They cover the detail binding's text, icons and follow state, the discussion list rows with like
 * toggling and the login redirect, and the add-discussion dialog's validation and posting. Likes
 * and posts go through the server, so each check of their effect waits with waitFor. The list test
 * fills the shared VideoDiscussStore list itself and sets the AppPrefs token and uid to count as
 * logged in.
 */
package com.tellerel.core

import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.api.AppPrefs
import com.tellerel.core.beans.Video
import com.tellerel.core.beans.VideoDiscuss
import com.tellerel.core.ui.*
import com.tellerel.core.videodetail.VideoDetailBinding
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import java.net.URL

class VideoTest : StubTest() {
    @Test
    fun detailBindsVideo() {
        val b = VideoDetailBinding(null, LayoutInflater.from(app).inflate(R.layout.video_detail, null))
        // Before any video is bound, the info line joins two nulls with two spaces and the follow
        // icon is visible.
        assertEquals(listOf("", "null  null", "", "0", View.VISIBLE), listOf(b.tvName.text.toString(), b.tvInfo.text.toString(), b.tvComment.text.toString(), b.tvLike.text.toString(), b.ivFollow.visibility))
        assertEquals(R.drawable.video_like1, shadowOf(b.tvLike.compoundDrawables[0]).createdFromResId)
        val v = Video().apply { name = "仙侠传"; point = "9.1"; type = "角色扮演"; pinglun = "2"; zan = 12; is_zan = true; is_guanzhu = true; icon = server.url + "img/1.png" }
        // Only BR.video is accepted; other ids return false and leave the views unchanged.
        assertFalse(b.setVariable(BR._all, v))
        assertEquals("", b.tvName.text.toString())
        assertTrue(b.setVariable(BR.video, v))
        // is_guanzhu true hides the follow icon, and is_zan true switches the like drawable to
        // video_like2.
        assertEquals(listOf("仙侠传", "9.1  角色扮演", "2", "12", View.GONE), listOf(b.tvName.text.toString(), b.tvInfo.text.toString(), b.tvComment.text.toString(), b.tvLike.text.toString(), b.ivFollow.visibility))
        assertEquals(R.drawable.video_like2, shadowOf(b.tvLike.compoundDrawables[0]).createdFromResId)
        // Both icons load from the server URL in the background, so the test polls until each has
        // a drawable.
        waitFor { b.ivIcon.drawable != null && b.ivGameIcon.drawable != null }
    }

    @Test
    fun discussRowsAndLike() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The adapter shares this store list, so clearing it first keeps entries from other tests
        // out of the rows.
        VideoDiscussStore.getDiscussList().apply {
            clear()
            add(VideoDiscuss().apply { id = "301"; user_name = "云游客"; content = "画面很棒"; time = "05-02"; zan = 3; point = 4f })
            // Twenty blank entries make the list long enough for scrollAway(20) to push row 0 off
            // screen, so scrolling back rebinds it from the updated item.
            addAll(List(20) { VideoDiscuss() })
        }
        val rv = RecyclerView(a).apply { layoutManager = LinearLayoutManager(a) }
        rv.adapter = VideoDiscussAdapter(R.layout.item_video_discuss, VideoDiscussStore.getDiscussList())
        a.setContentView(rv)
        fun row(): View { lay(rv); return rv.getChildAt(0) }
        fun zan() = row().findViewById<TextView>(R.id.tvZan)
        assertEquals(listOf("云游客", "画面很棒", "05-02", "3"), listOf(R.id.tvName, R.id.tvContent, R.id.tvTime, R.id.tvZan).map { row().findViewById<TextView>(it).text.toString() })
        assertEquals(4f, row().findViewById<RatingBar>(R.id.rbStar).rating)
        assertEquals(a.getColor(R.color.font_88), zan().currentTextColor)
        // Without a token, the tap opens LoginActivity instead of sending a like.
        zan().performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        AppPrefs.token = "t"
        AppPrefs.uid = "1"
        // Once logged in, the tap sends the like. After the store item flips, the rebound row
        // shows 3 + 1 = 4 in colorPrimary.
        zan().performClick()
        rv.scrollAway(20)
        waitFor { VideoDiscussStore.getDiscussList().any { it.is_zan } }
        rv.scrollToPosition(0)
        assertEquals("4", zan().text.toString())
        assertEquals(a.getColor(R.color.colorPrimary), zan().currentTextColor)
        assertEquals(R.drawable.ic_video_discuss_like, shadowOf(zan().compoundDrawables[0]).createdFromResId)
        // A second tap undoes the like, taking the count back to 3 and the icon back to the empty
        // drawable.
        zan().performClick()
        waitFor { !VideoDiscussStore.getDiscussList()[0].is_zan }
        assertEquals("3", zan().text.toString())
        assertEquals(R.drawable.ic_video_discuss_like_no, shadowOf(zan().compoundDrawables[0]).createdFromResId)
    }

    @Test
    fun addDiscussDialog() {
        val a = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AppPrefs.uid = "1"
        var done = 0
        // The arguments are the video id, whether the rating bar shows, and a callback; done
        // counts its calls.
        a.showVideoDiscussAddDialog("201", true) { done++ }
        var d = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, d.findViewById<View>(R.id.rbStar).visibility)
        d.findViewById<RatingBar>(R.id.rbStar).rating = 4f
        d.findViewById<EditText>(R.id.etContent).setText("好看")
        d.findViewById<View>(R.id.btCommit).performClick()
        waitFor { done == 1 }
        // A successful post dismisses the dialog, and the server's list for id 201 then holds the
        // text and the 4.0 rating.
        assertFalse(d.isShowing)
        val list = URL(server.url + "api/video/discuss/list?id=201").readText()
        assertTrue("好看" in list && "\"point\":4.0" in list)
        a.showVideoDiscussAddDialog("", false) { done++ }
        d = ShadowDialog.getLatestDialog()
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.rbStar, R.id.tv2).map { d.findViewById<View>(it).visibility })
        d.findViewById<View>(R.id.btCommit).performClick()
        // Empty content only shows a toast, and the dialog stays open.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing)
        d.findViewById<EditText>(R.id.etContent).setText("不错")
        d.findViewById<View>(R.id.btCommit).performClick()
        waitFor { done == 2 }
        assertFalse(d.isShowing)
        assertTrue(URL(server.url + "api/video/discuss/list?id=").readText().contains("不错"))
        a.showVideoDiscussAddDialog("201", true) { done++ }
        d = ShadowDialog.getLatestDialog()
        d.findViewById<View>(R.id.ivClose).performClick()
        assertFalse(d.isShowing)
    }
}
