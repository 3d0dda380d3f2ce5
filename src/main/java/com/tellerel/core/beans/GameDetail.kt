/*
 * Container whose nested Lb type holds five strings: id, cardname, content, end_time and cate.
 */
package com.tellerel.core.beans

class GameDetail {
    class Lb {
        var id = ""
        var cardname = ""
        var content = ""
        var end_time = ""
        var cate = ""
    }
}
