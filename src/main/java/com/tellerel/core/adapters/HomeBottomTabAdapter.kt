/*
 * Supplies a ViewPager with one vertically scrolling list page per title, filled from the matching
 * HomeBottomListItem and extended by load-more requests. instantiateItem builds each page,
 * attaches a HomeBottomListAdapter over the item's list, and keeps the page counters p and maxP,
 * which the load-more listener reads and then updates from each HomeRepository reply.
 * createTabView builds a separate tab header from the same titles. Each page is keyed by its own
 * root view, which isViewFromObject and destroyItem rely on.
 */
package com.tellerel.core.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.atools.ui.ArcButton
import com.tellerel.core.R
import com.tellerel.core.beans.Home
import com.tellerel.core.beans.HomeBottomListItem
import com.tellerel.core.data.HomeRepository
import com.tellerel.core.listener.AlertConfigBase
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HomeBottomTabAdapter (val context: Activity,
                            val titles: List<String>,
                            val beans: List<HomeBottomListItem>,
                            val type: Int) : PagerAdapter() {

    /**
     * Page count follows titles, so beans needs at least as many entries as titles, or
     * beans[position] throws.
     */
    override fun getCount(): Int {
        return titles.size
    }

    fun createTabView(position: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.frag_home_bottom_tab_item, null)
        view.findViewById<ArcButton>(R.id.text)
            .setText(titles[position])
        return view
    }

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return item == view
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Assigned only when the tab's list is non-null, and read later by the load-more success
        // callback.
        lateinit var listAdapter: HomeBottomListAdapter
        val view = View.inflate(context, R.layout.recyclerview, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.root)
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }.apply { orientation = RecyclerView.VERTICAL }
        recyclerView.setItemViewCacheSize(100)
        beans[position].list?.let { list ->
            listAdapter = HomeBottomListAdapter(context, list).also {
                recyclerView.adapter = it
                it.openLoadAnimation(BaseQuickAdapter.SCALEIN)
                it.disableLoadMoreIfNotFullPage(recyclerView)
            }
        }

        // These counters start from the bean values each time the page is instantiated and live
        // only in this page's listener.
        var p = beans[position].p
        var maxP = beans[position].max_p
        // Pull-to-refresh and automatic loading are off, so new rows load only when the user drags
        // past the list end.
        refreshLayout.setEnableAutoLoadMore(false)
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableOverScrollDrag(false)
        // Fetches the next page of this tab and appends it to the shown list
        refreshLayout.setOnLoadMoreListener {
            // For example, p = 3 and maxP = 2 shows the toast and closes the indicator without
            // sending a request.
            if (p > maxP) {
                Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                refreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            HomeRepository().load(type, position, p, object : AlertConfigBase{
                override fun onError(message: String) {
                    refreshLayout.finishLoadMore()
                }
                override fun onSuccess(bean: Any) {
                    val home = bean as Home
                    // The indicator is closed on both error and success, so the layout can accept
                    // the next load-more.
                    refreshLayout.finishLoadMore()
                    home.data?.let { data ->
                        p = data[0].p
                        maxP = data[0].max_p
                        data[0].list?.let { newList ->
                            val list = beans[position].list
                            list?.addAll(newList)
                            listAdapter.notifyDataSetChanged()
                        }
                    }
                }
            })
        }
        // The same view is returned as the page key and later removed in destroyItem.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
