package com.tellerel.core.beans

import com.chad.library.adapter.base.entity.IExpandable
import com.chad.library.adapter.base.entity.MultiItemEntity

class GiftList : MultiItemEntity, IExpandable<GiftList.X> {
    var icon = ""
    var biaoqian = ArrayList<String>()
    var lb_num = 0
    var name = ""
    var state = false
    var list = ArrayList<X>()
    override var isExpanded = false
    override val subItems: List<X> get() = list
    override val itemType get() = 0

    class X : MultiItemEntity {
        var cardname = ""
        var content = ""
        var id = ""
        override val itemType get() = 1
    }
}
