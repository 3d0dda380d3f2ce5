/*
 * Home response whose banner, news, jingpin and data lists stay null unless they are set.
 */
package com.tellerel.core.beans

class Home {
    var code = ""
    var message = ""
    var banner: ArrayList<Banner>? = null
    var news: ArrayList<News>? = null
    var jingpin: ArrayList<Game>? = null
    var data: ArrayList<HomeBottomListItem>? = null
}
