/*
 * Enables the swipe-to-refresh gesture only while the app bar sits fully expanded.
 */
package com.tellerel.core.adapters

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout

internal class AppBarRefreshListener(private val refresh: SwipeRefreshLayout) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // AppBarLayout reports an offset of 0 when expanded and negative offsets as it collapses,
        // so any collapse disables refresh.
        refresh.isEnabled = verticalOffset >= 0
    }
}
