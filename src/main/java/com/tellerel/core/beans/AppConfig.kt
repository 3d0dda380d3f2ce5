/*
 * Config response holding a status code, a message, and named, typed entries that feed the home
 * tabs.
 */
package com.tellerel.core.beans

class AppConfig {
    var code = ""
    var message = ""
    var data = ArrayList<Data>()

    class Data {
        var name = ""
        var type = 0
    }
}
