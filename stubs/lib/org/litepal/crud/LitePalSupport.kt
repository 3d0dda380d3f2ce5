// Stand-in for LitePal 3.x (org.litepal.crud.LitePalSupport), written from this app's callers.
package org.litepal.crud

import org.litepal.LitePal

open class LitePalSupport {
    internal var rowId = 0L

    /**
     * Returns nothing here; LitePal's save() returns whether the row was saved.
     */
    fun save() {
        val db = LitePal.table(javaClass)
        if (rowId == 0L) {
            rowId = db.insertOrThrow(LitePal.quote(javaClass.simpleName), null, LitePal.values(this))
        } else {
            db.update(LitePal.quote(javaClass.simpleName), LitePal.values(this), "rowid = ?", arrayOf(rowId.toString()))
        }
    }

    fun delete() {
        LitePal.table(javaClass).delete(LitePal.quote(javaClass.simpleName), "rowid = ?", arrayOf(rowId.toString()))
        rowId = 0L
    }
}
