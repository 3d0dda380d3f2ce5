/*
 * Video entry with id strings, display text, biaoqian tags, a zan count, and the is_zan and
 * is_guanzhu booleans.
 */
package com.tellerel.core.beans

class Video {
    var id = ""
    var gid = ""
    var name = ""
    var icon = ""
    var image = ""
    var type = ""
    var point = ""
    var time = ""
    var biaoqian = ArrayList<String>()
    var zan = 0
    var is_zan = false
    var pinglun = ""
    var is_guanzhu = false
}
