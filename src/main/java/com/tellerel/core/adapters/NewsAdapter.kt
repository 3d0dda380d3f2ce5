/*
 * ListView adapter that shows each news title as a single-line TextView, centered vertically, with
 * a fixed height.
 */
package com.tellerel.core.adapters

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.tellerel.core.beans.News

class NewsAdapter(val context: Context, val news: List<News>, val rowHeight: Int) : BaseAdapter() {

    override fun getCount() = news.size

    override fun getItem(position: Int) = news[position]

    /**
     * Item ids are simply positions.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled view is reused only if it is a TextView. Otherwise a new one is built, with
        // rowHeight in pixels as its height.
        val view = convertView as? TextView ?: TextView(context).apply {
            layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight)
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
        }
        view.text = news[position].title
        return view
    }
}
