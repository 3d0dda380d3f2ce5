/*
 * Generic response envelope holding a status, a message, a nullable payload, and the paging
 * counters page and max.
 */
package com.tellerel.core.beans

class Code<T> {
    var code = ""
    var message = ""
    var data: T? = null
    var page = 0
    var max = 0
}
