// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), written from this app's callers.
package com.chad.library.adapter.base.entity

interface MultiItemEntity {
    val itemType: Int
}
