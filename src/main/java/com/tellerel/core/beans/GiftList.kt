/*
 * Expandable group for a two-level adapter, where the group reports item type 0 and its Gift
 * children report 1. subItems is read live from list, so changing list changes which children the
 * adapter expands.
 */
package com.tellerel.core.beans

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

class GiftList : MultiItemEntity, IExpandable<GiftList.Gift> {
    var icon = ""
    var biaoqian = ArrayList<String>()
    var lb_num = 0
    var name = ""
    var state = false
    var list = ArrayList<Gift>()
    override var isExpanded = false
    override val subItems: List<Gift> get() = list
    override val itemType get() = 0

    class Gift : MultiItemEntity {
        var cardname = ""
        var content = ""
        var id = ""
        override val itemType get() = 1
    }
}
