/*
 * Video comment entry; point is a Float, matching the type addVideoDiscuss sends.
 */
package com.tellerel.core.beans

class VideoDiscuss {
    var id = ""
    var user_name = ""
    var content = ""
    var time = ""
    var zan = 0
    var is_zan = false
    var point = 0f
    var face = ""
    var icon = ""
}
