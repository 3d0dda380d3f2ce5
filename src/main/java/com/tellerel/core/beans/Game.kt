/*
 * Game record used in two ways. It is a LitePal row, which installPackage saves and deletes, and
 * it is a multi-type adapter item whose type can be set through itemType. Fields default to empty
 * strings, zero or empty lists.
 */
package com.tellerel.core.beans

import com.chad.library.adapter.base.entity.MultiItemEntity
import org.litepal.crud.LitePalSupport

class Game : LitePalSupport(), MultiItemEntity {
    var name = ""
    var summary = ""
    var icon = ""
    var gid = ""
    var biaoqian = ArrayList<String>()
    var zhekou = ""
    var system_type = 0
    var size = ""
    var type = ""
    var number = ""
    var point = ""
    var style_name = ""
    var list = ArrayList<Game>()
    var shangjia = ""
    var shoufa = ""
    var packageName = ""
    var aurl = ""
    override var itemType = 0
}
