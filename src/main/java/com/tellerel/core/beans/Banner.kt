/*
 * Banner entry holding an image string and a gid.
 */
package com.tellerel.core.beans

class Banner {
    var image = ""
    var gid = ""
}
