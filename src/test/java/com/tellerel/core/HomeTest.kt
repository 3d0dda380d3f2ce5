/*
 * Drives MainActivity's home pager against the stub server. It checks the chosen list and banner
 * on the top pages, the news and shortcut clicks, the bottom tabs with paging, and
 * pull-to-refresh. home() waits until the first two pages have each built their inner pager
 * adapter, because that content only appears after network callbacks. Activities opened by clicks
 * are read in order from the application shadow. Shortcuts that need a login are checked both
 * before and after a token and uid are set.
 */
package com.tellerel.core

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.activities.*
import com.tellerel.core.adapters.HomeTopTabAdapter
import com.tellerel.core.api.AppPrefs
import com.tellerel.core.beans.AppConfig
import com.tellerel.core.uis.AutoScrollView
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class HomeTest : StubTest() {
    /**
     * Set by home(); the tab colour checks resolve colours against it.
     */
    private lateinit var main: MainActivity

    private fun home(): ViewPager {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val pager = main.findViewById<ViewPager>(R.id.viewpager)
        // Pages 0 and 1 must both have an inner ViewPager adapter before a test goes on.
        // getChildAt gives null until a page is attached, hence the safe calls.
        waitFor { (0..1).all { pager.getChildAt(it)?.findViewById<ViewPager>(R.id.viewpager)?.adapter != null } }
        return pager
    }

    private fun next() = shadowOf(app).nextStartedActivity

    /**
     * Advances the main clock by two seconds so that load-more and other delayed UI work can run.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun homePageOpensItsTargets() {
        val pager = home()
        val p0 = pager.getChildAt(0)
        // Page 0 and page 1 carry different chosen titles, with 3 and 2 games.
        listOf("精品·手机网游" to 3, "精品·BT游戏" to 2).forEachIndexed { i, want ->
            val page = pager.getChildAt(i)
            assertEquals(want, page.findViewById<TextView>(R.id.chosen_title).text to page.findViewById<RecyclerView>(R.id.chosen).adapter!!.itemCount)
        }
        // Clicking banner child 1 opens game detail for gid 4 and stores that gid in AppPrefs.
        p0.findViewById<BannerViewPager<*, *>>(R.id.banner).viewPager.getChildAt(1).performClick()
        assertEquals(GameDetailActivity::class.java.name to "4", next().component!!.className to AppPrefs.gid)
        // The news ticker item at position 1 opens a detail page whose URL ends in id=32.
        p0.findViewById<AutoScrollView>(R.id.news_title).performItemClick(null, 1, 1)
        next().let { assertEquals("资讯详情" to true, it.getStringExtra("title") to it.getStringExtra("url")!!.endsWith("id=32")) }
        p0.findViewById<View>(R.id.more).performClick()
        next().let { assertEquals(BaseFragmentActivity::class.java.name to 1, it.component!!.className to it.getIntExtra("type", 0)) }
        // Five shortcut buttons. Without a token, each of them opens LoginActivity.
        val ids = listOf(R.id.tvSign, R.id.tvTask, R.id.tvChoujiang, R.id.tvShare, R.id.tvScore)
        fun clicks() = ids.map { p0.findViewById<View>(it).performClick(); next() }
        assertEquals(List(5) { LoginActivity::class.java.name }, clicks().map { it.component!!.className })
        AppPrefs.token = "t"
        AppPrefs.uid = "7"
        // Once logged in, each button opens its own screen. The third passes uid=7 in its URL, and
        // the fourth opens the fragment host with type 13.
        val i = clicks()
        assertEquals(listOf(SignActivity::class.java, TaskCenterActivity::class.java, BrowserActivity::class.java,
            BaseFragmentActivity::class.java, PointsMallActivity::class.java).map { it.name }, i.map { it.component!!.className })
        assertEquals("抽奖" to true, i[2].getStringExtra("title") to i[2].getStringExtra("url")!!.endsWith("uid=7"))
        assertEquals(13, i[3].getIntExtra("type", 0))
    }

    @Test
    fun bottomTabsColourAndPageToTheEnd() {
        val p0 = home().getChildAt(0)
        val tab = p0.findViewById<TabLayout>(R.id.tab)
        // Returns a tab's text, its background colour when the background is a ColorDrawable, and
        // its text colour.
        fun look(i: Int) = (tab.getTabAt(i)!!.customView as TextView).let { Triple(it.text.toString(), (it.background as? ColorDrawable)?.color, it.currentTextColor) }
        val on = main.getColor(R.color.colorPrimary)
        // The selected tab uses the primary colour with white text. After selection moves, the old
        // tab gets a white background and black text.
        assertEquals(Triple("人气热门", on, Color.WHITE), look(0))
        tab.getTabAt(1)!!.select()
        assertEquals(listOf(Triple("人气热门", Color.WHITE, Color.BLACK), Triple("最新上架", on, Color.WHITE)), listOf(look(0), look(1)))
        assertEquals("新游预告", look(2).first)

        val rv = p0.findViewById<RecyclerView>(R.id.recyclerView)
        var shown = 0
        // Counts full data-set changes. Each page added by load-more is expected to raise the
        // count by one.
        rv.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { shown++ }
        })
        val more = rv.parent as SmartRefreshLayout
        // Two load-more rounds are awaited one at a time. After them, the six rows alternate view
        // type 0 with types 1, 2 and 3.
        for (k in 1..2) {
            assertTrue(more.autoLoadMore())
            settle()
            waitFor { shown == k }
            settle()
        }
        assertEquals(listOf(0, 1, 0, 2, 0, 3), (0..5).map { rv.adapter!!.getItemViewType(it) })
        // A third load-more adds no rows, shows the no-more toast and leaves 6 items.
        more.autoLoadMore()
        settle()
        assertEquals("没有更多了" to 6, ShadowToast.getTextOfLatestToast() to rv.adapter!!.itemCount)
    }

    @Test
    fun swipeRefreshReloadsAndBadCodeToasts() {
        val pager = home()
        val refresh = pager.getChildAt(0) as SwipeRefreshLayout
        val chosen = refresh.findViewById<RecyclerView>(R.id.chosen)
        val old = chosen.adapter
        refresh.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // A refresh must replace the chosen adapter and clear the refreshing flag.
        waitFor { chosen.adapter !== old && !refresh.isRefreshing }
        assertEquals(3, chosen.adapter!!.itemCount)

        // A page set up with type 2 is expected to end with the no-data toast.
        pager.adapter = HomeTopTabAdapter(main, listOf(AppConfig.Data().apply { type = 2 }))
        waitFor { ShadowToast.getTextOfLatestToast() == "暂无数据" }
    }
}
