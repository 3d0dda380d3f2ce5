/*
 * Tests HomeBottomListAdapter, which draws one mutable list of Game entries as different row kinds
 * chosen by itemType. Rows are built by creating and binding a view holder for each position
 * directly, without a layout pass. This happens inside a RankActivity so that clicks can start
 * activities. The JSON holds two plain games, one shortcut row, two nested-list sections and two
 * upcoming-game entries, and each assertion picks a row by its index in this list.
 */
package com.tellerel.core

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.tellerel.core.activities.*
import com.tellerel.core.adapters.HomeBottomListAdapter
import com.tellerel.core.api.AppPrefs
import com.tellerel.core.beans.Game
import com.tellerel.core.constants.ExtraKeys
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class HomeListTest : StubTest() {
    /**
     * Game 0 has system_type 1, a tag and a size. Game 1 has system_type 2, an empty tag list and
     * a summary.
     */
    private val games = Gson().fromJson("""[
        {"gid":"1","name":"仙侠传","summary":"s","biaoqian":["仙侠"],"zhekou":"10折","system_type":1,"size":"320","type":"角色扮演","number":"1200"},
        {"gid":"3","name":"萌宠","summary":"轻松","biaoqian":[],"zhekou":"5折","system_type":2,"type":"休闲","number":"5300"},
        {"itemType":1},
        {"itemType":2,"style_name":"热门推荐","list":[{"gid":"1"},{"gid":"2"}]},
        {"itemType":3,"style_name":"游戏分类","list":[{"gid":"3"}]},
        {"itemType":4,"name":"龙战","shangjia":"已上线","system_type":1},
        {"itemType":4,"name":"泡泡","shangjia":"即将上线","system_type":2}]""", Array<Game>::class.java).toMutableList()

    /**
     * Returns one bound item view per game, in list order; the RecyclerView only serves as the
     * parent for creating view holders.
     */
    private fun rows(): List<View> {
        val a = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        val rv = RecyclerView(a).also { it.layoutManager = LinearLayoutManager(a); a.setContentView(it) }
        val adapter = HomeBottomListAdapter(a, games)
        return games.indices.map { i -> adapter.createViewHolder(rv, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Clicks the view and returns the next activity started from the application shadow, or null
     * if none was started.
     */
    private fun tap(row: View, id: Int) = row.findViewById<View>(id).performClick().let { shadowOf(app).nextStartedActivity }

    @Test
    fun rowsShowEachType() {
        val r = rows()
        // For system_type 1, the type line joins the size in M, the type and the download count.
        // The tag view shows, while the description and discount stay hidden.
        assertEquals(listOf("查看", "320M | 角色扮演  1200次下载", true, false, false),
            listOf(r[0].text(R.id.start), r[0].text(R.id.type), r[0].shown(R.id.bq), r[0].shown(R.id.desc), r[0].shown(R.id.btDiscount)))
        // For system_type 2, the line shows the play count and then the type. The empty tag list
        // hides the tags, and summary and zhekou fill the description and discount.
        assertEquals(listOf("打开", "5300人玩过 | 休闲", false, true, "轻松", true, "5折"),
            listOf(r[1].text(R.id.start), r[1].text(R.id.type), r[1].shown(R.id.bq), r[1].shown(R.id.desc), r[1].text(R.id.desc), r[1].shown(R.id.btDiscount), r[1].text(R.id.btDiscount)))
        // The three shortcut buttons open BaseFragmentActivity, ServerActivity and RankActivity.
        // The first one also passes Star = 1.
        val fun1 = tap(r[2], R.id.fun1)
        assertEquals(listOf(BaseFragmentActivity::class.java, ServerActivity::class.java, RankActivity::class.java).map { it.name },
            listOf(fun1, tap(r[2], R.id.fun2), tap(r[2], R.id.fun3)).map { it.component!!.className })
        assertEquals(1, fun1.getIntExtra(ExtraKeys.Star, 0))
        // The section with two games gets a horizontal list of 2 items.
        r[3].findViewById<RecyclerView>(R.id.rvList).let {
            assertEquals(listOf("热门推荐", 2, LinearLayoutManager.HORIZONTAL), listOf(r[3].text(R.id.tvName), it.adapter!!.itemCount, (it.layoutManager as LinearLayoutManager).orientation))
        }
        // The section with one game gets a 4-column grid.
        r[4].findViewById<RecyclerView>(R.id.rvList).let {
            assertEquals(listOf("游戏分类", 1, 4), listOf(r[4].text(R.id.tvName), it.adapter!!.itemCount, (it.layoutManager as GridLayoutManager).spanCount))
        }
        // Upcoming rows show shangjia as their state and map system_type 1 and 2 to different type
        // labels. Each row gets its own state background colour.
        assertEquals(listOf("已上线", "龙战", "网络游戏", app.getColor(R.color.bg_ae), "即将上线", "H5游戏", app.getColor(R.color.colorPrimary)),
            listOf(r[5].text(R.id.state), r[5].text(R.id.name), r[5].text(R.id.type2), (r[5].findViewById<View>(R.id.state).background as ColorDrawable).color,
                r[6].text(R.id.state), r[6].text(R.id.type2), (r[6].findViewById<View>(R.id.state).background as ColorDrawable).color))
    }

    @Test
    fun gameButtonsCheckLogin() {
        // Tapping the row root opens GameDetailActivity and stores gid 1 in AppPrefs. The start
        // button opens the detail screen for system_type 1 but asks for login for system_type 2.
        val r = rows()
        fun start(i: Int) = tap(r[i], R.id.start).component!!.className
        assertEquals(GameDetailActivity::class.java.name to "1", tap(r[0], R.id.root).component!!.className to AppPrefs.gid)
        assertEquals(listOf(GameDetailActivity::class.java.name, LoginActivity::class.java.name), listOf(start(0), start(1)))
        AppPrefs.token = "t"
        // Once logged in, the system_type 2 game opens H5Activity with its gid as an extra.
        tap(r[1], R.id.start).let { assertEquals(H5Activity::class.java.name to "3", it.component!!.className to it.getStringExtra("gid")) }
        // With the token cleared and a channel id set, even the system_type 1 start button goes to
        // login.
        AppPrefs.token = ""
        AppPrefs.channelId = "9"
        assertEquals(LoginActivity::class.java.name, start(0))
    }
}
