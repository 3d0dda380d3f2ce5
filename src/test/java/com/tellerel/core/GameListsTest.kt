package com.tellerel.core

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tellerel.core.activities.GameDetailActivity
import com.tellerel.core.activities.H5Activity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.adapters.MeFunAdapter
import com.tellerel.core.adapters.SearchAdapter
import com.tellerel.core.adapters.SortListAdapter
import com.tellerel.core.adapters.VideoLikeAdapter
import com.tellerel.core.adapters.WealAdapter
import com.tellerel.core.api.AppPrefs
import com.tellerel.core.beans.Game
import com.tellerel.core.beans.MeBean
import com.tellerel.core.beans.Video
import com.tellerel.core.beans.Weal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URL

fun showList(adapter: RecyclerView.Adapter<*>): RecyclerView {
    val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    return RecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        this.adapter = adapter
        activity.setContentView(this)
    }
}

fun RecyclerView.rowAt(i: Int): View {
    lay(this)
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/** Scrolls so that only row [to] shows; the rows scrolled away go back to the pool (no view cache). */
fun RecyclerView.scrollAway(to: Int) {
    setItemViewCacheSize(0)
    scrollToPosition(to)
    measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY))
    layout(0, 0, 3000, 1)
}

fun View.textOf(id: Int) = findViewById<TextView>(id).text.toString()

fun View.started() = shadowOf(context as AppCompatActivity).nextStartedActivity

fun View.opened() = started().component!!.className

fun View.tap(id: Int) = findViewById<View>(id).performClick()

fun View.seen(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

fun tints(row: View) = row.findViewById<RecyclerView>(R.id.bq).let { bq ->
    (0 until bq.adapter!!.itemCount).map { i ->
        val state = bq.rowAt(i).background.constantState!!
        (state.javaClass.getDeclaredField("mTint").apply { isAccessible = true }.get(state) as ColorStateList).defaultColor
    }
}

class GameListsTest : StubTest() {
    private fun game(gid: String, zhekou: String, type: Int, vararg tags: String) = Game().apply {
        this.gid = gid; this.zhekou = zhekou; system_type = type; biaoqian = arrayListOf(*tags)
        size = "320"; this.type = "策略"; number = "1200"; point = "9.1"
    }

    @Test
    fun likedVideosDropAndOpen() {
        AppPrefs.uid = "1"
        val videos = listOf("201" to "1", "202" to "4").map { (v, g) ->
            Video().apply { id = v; gid = g; point = "9.1"; type = "策略"; biaoqian = arrayListOf("a", "b", "c") }
        } + List(20) { Video() }
        val rv = showList(VideoLikeAdapter(R.layout.item_video_like, ArrayList(videos)))
        val row = rv.rowAt(0)
        assertEquals("9.1  策略", row.textOf(R.id.tvGameType))
        assertEquals(listOf("#FF2B45", "#E3C894", "#225EFF").map(Color::parseColor), tints(row))
        row.tap(R.id.ivQuxiao)
        rv.scrollAway(21)
        waitFor { rv.adapter!!.itemCount == 21 }
        rv.scrollToPosition(0)
        val liked = URL(server.url + "api/video/liked?uid=1").readText()
        assertEquals(false to true, ("\"201\"" in liked) to ("\"202\"" in liked))
        rv.rowAt(0).tap(R.id.tvDetail)
        assertEquals(GameDetailActivity::class.java.name, rv.opened())
        assertEquals("4", AppPrefs.gid)
    }

    @Test
    fun searchRows() {
        val rv = showList(SearchAdapter(R.layout.frag_home_game_item, listOf(game("1", "10折", 1, "a", "b", "c"), game("3", "5折", 2))))
        val apk = rv.rowAt(0)
        val h5 = rv.rowAt(1)
        assertEquals(listOf(false, false, true, true), listOf(apk.seen(R.id.btDiscount), apk.seen(R.id.desc), h5.seen(R.id.btDiscount), h5.seen(R.id.desc)))
        assertEquals(listOf("#FDB232", "#FE5325", "#2DB339").map(Color::parseColor), tints(apk))
        assertEquals("5折", h5.textOf(R.id.btDiscount))
        assertEquals("320M | 策略  1200次下载", apk.textOf(R.id.type))
        assertEquals("1200人玩过 | 策略", h5.textOf(R.id.type))
        apk.performClick()
        assertEquals(GameDetailActivity::class.java.name, rv.opened())
        h5.tap(R.id.start)
        assertEquals(GameDetailActivity::class.java.name, rv.opened())
        assertEquals("3", AppPrefs.gid)
    }

    @Test
    fun sortListChecksLogin() {
        val rv = showList(SortListAdapter(R.layout.item_sort_list, listOf(game("1", "10折", 1), game("3", "10折", 2))))
        val apk = rv.rowAt(0)
        val h5 = rv.rowAt(1)
        assertEquals(listOf("9.1", "320M", "查看", "1200人玩过", "打开"),
            listOf(apk.textOf(R.id.score), apk.textOf(R.id.size), apk.textOf(R.id.start), h5.textOf(R.id.size), h5.textOf(R.id.start)))
        val open = { row: View -> row.tap(R.id.start); rv.opened() }
        assertEquals(GameDetailActivity::class.java.name, open(apk))
        assertEquals(LoginActivity::class.java.name, open(h5))
        AppPrefs.channelId = "5"
        assertEquals(LoginActivity::class.java.name, open(apk))
        AppPrefs.token = "t"
        h5.tap(R.id.start)
        val intent = rv.started()
        assertEquals(H5Activity::class.java.name, intent.component!!.className)
        assertEquals("策略" to "3", intent.getStringExtra("type") to intent.getStringExtra("gid"))
    }

    @Test
    fun meAndWealRowsLoadIcons() {
        val icon = server.url + "img/1.png"
        val me = showList(MeFunAdapter(R.layout.item_me_fun, listOf(MeBean.Nav().also { it.name = "我的礼包"; it.icon = icon })))
        val weal = showList(WealAdapter(R.layout.item_weal, listOf(Weal().also { it.name = "签到"; it.icon = icon })))
        for ((rv, name) in listOf(me to "我的礼包", weal to "签到")) {
            val row = rv.rowAt(0)
            assertEquals(name, row.textOf(R.id.name))
            assertNotNull(row.findViewById<View>(R.id.image).getTag(R.id.glide_custom_view_target_tag))
        }
    }
}
