/*
 * Supplies the pages of a top-level ViewPager, one per AppConfig.Data entry, each inflated from a
 * layout holding a pull-to-refresh container, a banner, a scrolling news line, a horizontal game
 * row and a nested tabbed pager. instantiateItem wires the shortcut buttons and the refresh
 * gesture, then calls addData, which asks HomeRepository for home data and fills the page's views
 * in its callback. Every refresh runs addData again on the same view references, so the callback
 * rebuilds the banner, adapters and nested tabs each time. The page count comes from getCount,
 * which can be smaller than the number of titles.
 */
package com.tellerel.core.adapters

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gushenge.atools.ui.ArcButton
import com.tellerel.core.R
import com.tellerel.core.activities.BaseFragmentActivity
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.activities.SignActivity
import com.tellerel.core.activities.TaskCenterActivity
import com.tellerel.core.beans.AppConfig
import com.tellerel.core.beans.Banner
import com.tellerel.core.beans.Home
import com.tellerel.core.api.ApiSettings
import com.tellerel.core.api.AppPrefs
import com.tellerel.core.api.FeatureFlags
import com.tellerel.core.data.HomeRepository
import com.tellerel.core.listener.AlertConfigBase
import com.tellerel.core.helper.is94hwan
import com.tellerel.core.helper.onLoginClick
import com.tellerel.core.helper.startGameDetailActivity
import com.tellerel.core.uis.AutoScrollView
import com.zhpan.bannerview.BannerViewPager
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.toast

/**
 * Holds the host activity, used for inflation, navigation and resources, and the titles list
 * indexed by page position; getPageTitle, the game-row heading and the request type all read
 * titles[position].
 */
class HomeTopTabAdapter(
    val context: Activity, val titles: List<AppConfig.Data>
) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the inflated page itself as its key, so a page matches its key
        // only by equality with that same view.
        return view == `object`
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position].name
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; the finished page is attached to the container at the end of
        // instantiateItem.
        val view = View.inflate(context, R.layout.frag_home_top_viewpager, null)
        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.root)
        val banner = view.findViewById<BannerViewPager<Banner, BannerHolder>>(R.id.banner)
        val news = view.findViewById<AutoScrollView>(R.id.news_title)
        val root = view.findViewById<AppBarLayout>(R.id.rto)
        val more = view.findViewById<ImageView>(R.id.more)
        val chosen = view.findViewById<RecyclerView>(R.id.chosen)
        val tab = view.findViewById<TabLayout>(R.id.tab)
        val viewpager = view.findViewById<ViewPager>(R.id.viewpager)
        val title = view.findViewById<TextView>(R.id.chosen_title)
        val tvSign = view.findViewById<TextView>(R.id.tvSign)
        // Each shortcut is registered through onLoginClick with the activity, and its lambda
        // starts the target activity, with extras under ApiSettings keys where the target needs
        // them.
        tvSign.onLoginClick(context) {
            context.startActivity<SignActivity>()
        }
        val tvTask = view.findViewById<TextView>(R.id.tvTask)
        tvTask.onLoginClick(context) {
            context.startActivity<TaskCenterActivity>()
        }
        val tvChoujiang = view.findViewById<TextView>(R.id.tvChoujiang)
        tvChoujiang.onLoginClick(context) {
            context.startActivity<BrowserActivity>(
                ApiSettings.titleKey to "抽奖",
                ApiSettings.urlKey to "http://www.gamebox.example//?ct=choujiang&uid=${AppPrefs.uid}"
            )
        }
        val tvShare = view.findViewById<TextView>(R.id.tvShare)
        tvShare.onLoginClick(context) {
            context.startActivity<BaseFragmentActivity>(ApiSettings.typeKey to 13)
        }
        val tvScore = view.findViewById<TextView>(R.id.tvScore)
        // Passes the shared OpenPointsMallAction instead of a lambda.
        tvScore.onLoginClick(context, OpenPointsMallAction)
        more.setOnClickListener {
            context.startActivity<BaseFragmentActivity>(ApiSettings.typeKey to 1)
        }
        // AppBarRefreshListener gets the refresh layout and is notified on every app bar offset
        // change.
        root.addOnOffsetChangedListener(AppBarRefreshListener(refresh))
        // Chooses the game-row heading from the entry's type: 0 to 3 each map to a fixed label,
        // and any other value, e.g. 7, falls back to the label for 0.
        title.text = when (titles[position].type) {
            0 -> "精品·手机网游"
            1 -> "精品·BT游戏"
            2 -> "精品·折扣游戏"
            3 -> "精品·H5游戏"
            else -> "精品·手机网游"
        }
        // Shows the spinner for the first load; both onSuccess and onError in addData clear it.
        refresh.isRefreshing = true
        addData(position, refresh, banner, news, root, chosen, tab, viewpager)
        refresh.setOnRefreshListener {
            addData(position, refresh, banner, news, root, chosen, tab, viewpager)
        }
        container.addView(view)
        return view
    }

    /**
     * Requests the home payload and fills the page's views when it arrives; called once at
     * creation and again on every pull-to-refresh with the same views.
     */
    private fun addData(
        position: Int,
        refresh: SwipeRefreshLayout,
        banner: BannerViewPager<Banner, BannerHolder>,
        news: AutoScrollView,
        root: AppBarLayout,
        chosen: RecyclerView,
        tab: TabLayout,
        viewpager: ViewPager
    ) {
        // The request type is 3 whenever variantOne is set, whatever the page; otherwise it is the
        // page's own type, e.g. a page whose entry has type 2 requests 2.
        HomeRepository().getHome(if (FeatureFlags().variantOne) 3 else {
            titles[position].type
        }, object : AlertConfigBase {
            override fun onSuccess(bean: Any) {
                // Assumes the repository delivers a Home; any other object throws
                // ClassCastException here.
                val bean1 = bean as Home
                refresh.isRefreshing = false
                // Only code "1" counts as success; any other code shows the server message as a
                // toast and leaves the views untouched.
                when (bean1.code) {
                    "1" -> {
                        val data = bean1.banner
                        // Null sections are skipped, so those views keep whatever an earlier load
                        // put in them.
                        if (data != null) {

                            banner.setPageMargin(context.dip(10))
                                .setIndicatorStyle(0)
                                .setIndicatorGravity(4)
                                .setInterval(5000).setHolderCreator(BannerHolderCreator())
                                .setOnPageClickListener(object :
                                    BannerViewPager.OnPageClickListener {
                                    // This position is the banner index, shadowing the page
                                    // position, and picks the gid from data.
                                    override fun onPageClick(position: Int) {
                                        context.startGameDetailActivity(data[position].gid)
                                    }
                                }).create(data)
                            banner.startLoop()
                        }
                        val news_data = bean1.news
                        if (news_data != null) {
                            news.setAdapter(NewsAdapter(context, news_data, context.dip(24)))

                            // position here is the clicked index into news_data, whose id goes
                            // into the detail URL.
                            news.setOnItemClickListener { parent, view, position, id ->

                                context.startActivity<BrowserActivity>(
                                    ApiSettings.titleKey to "资讯详情",
                                    ApiSettings.urlKey to "http://www.gamebox.example//?ct=aznews&ac=info&az=1&id=${news_data[position].id}"
                                )
                            }
                        }
                        val hot = bean1.jingpin
                        if (hot != null) {


                            // The row lays out horizontally and refuses vertical scrolling.
                            val layoutManager: LinearLayoutManager =
                                object : LinearLayoutManager(context) {

                                    override fun canScrollVertically(): Boolean {
                                        return false
                                    }
                                }
                            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
                            chosen.layoutManager = layoutManager

                            chosen.adapter = GameAdapter(context, hot)
                        }
                        // Precondition: the app bar must sit in a CoordinatorLayout with an
                        // AppBarLayout.Behavior set, or this cast throws.
                        val behavior =
                            (root.layoutParams as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior
                        // Without data the app bar cannot be dragged; with data dragging is
                        // allowed; the callback is replaced on every successful load.
                        if (bean1.data == null) {
                            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                                    return false
                                }

                            })
                        } else {
                            behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                                    return true
                                }

                            })
                        }
                        val downloadLeaderboardParam = bean1.data
                        if (downloadLeaderboardParam != null) {
                            // This local list shadows the class property, so the page entry is
                            // reached through this@HomeTopTabAdapter below.
                            val titles = arrayListOf(
                                "人气热门",
                                "最新上架",
                                "新游预告"
                            )

                            val adapter = HomeBottomTabAdapter(
                                context,
                                titles,
                                downloadLeaderboardParam,
                                this@HomeTopTabAdapter.titles[position].type
                            )
                            viewpager.adapter = adapter
                            viewpager.currentItem = 0
                            // Removing listeners from earlier loads before setup keeps one styling
                            // listener per refresh instead of stacking them.
                            tab.clearOnTabSelectedListeners()
                            tab.setupWithViewPager(viewpager)
                            // setupWithViewPager recreates the tabs from the adapter, so custom
                            // views are attached after it, one per label; a null tab is skipped.
                            titles.indices.forEach {
                                tab.getTabAt(it)?.setCustomView(adapter.createTabView(it))
                            }
                            tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                // Reselection paints the same selected style, so the selectTab
                                // call below highlights tab 0 whether it fires a selection or a
                                // reselection.
                                override fun onTabReselected(tab: TabLayout.Tab?) {
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)
                                        ?.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)
                                        ?.setTextColor(Color.WHITE)
                                }

                                override fun onTabSelected(tab: TabLayout.Tab?) {
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)
                                        ?.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)
                                        ?.setTextColor(Color.WHITE)
                                }

                                // Unselected tabs switch back to white background and black text.
                                override fun onTabUnselected(tab: TabLayout.Tab?) {
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)
                                        ?.setBackgroundColor(Color.WHITE)
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)
                                        ?.setTextColor(Color.BLACK)
                                }
                            })

                            tab.selectTab(tab.getTabAt(0))
                        }
                    }
                    else -> {
                        context.toast(bean1.message)
                    }
                }
            }

            override fun onError(error: String) {
                // A failed request only stops the spinner; current content stays and no message is
                // shown.
                refresh.isRefreshing = false
            }

        })
    }

    override fun getCount(): Int {
        // When is94hwan is true and variantTwo is set, the count is fixed at 3, e.g. 5 titles
        // yield only the first 3 pages; otherwise there is one page per title.
        return if (context.is94hwan()) {
            if (FeatureFlags().variantTwo) {
                3
            } else {
                titles.size
            }
        } else {
            titles.size
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key is the view returned by instantiateItem, so it is removed directly.
        container.removeView(`object` as View)
    }
}
