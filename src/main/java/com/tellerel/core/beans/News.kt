/*
 * News entry with an id and a title; NewsAdapter shows only the title.
 */
package com.tellerel.core.beans

class News {
    var id = ""
    var title = ""
}
