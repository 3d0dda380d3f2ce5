/*
 * Container whose Nav type holds a name and an icon string.
 */
package com.tellerel.core.beans

class MeBean {
    class Nav {
        var name = ""
        var icon = ""
    }
}
