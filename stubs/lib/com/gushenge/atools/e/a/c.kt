// Stand-in for atools' token source (com.gushenge.atools, shrunk name e.a.c): the signing token, written from this app's callers.
package com.gushenge.atools.e.a

object c {
    @JvmStatic
    fun f(): Long = System.currentTimeMillis() / 1000
}
