/*
 * Container whose Data type holds the gname, role_name and level_2 strings, which shouListWindow
 * lists.
 */
package com.tellerel.core.beans

class Small {
    class Data {
        var gname = ""
        var role_name = ""
        var level_2 = ""
    }
}
