// Stand-in for LitePal 3.x (org.litepal), written from this app's callers.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import org.litepal.crud.LitePalSupport
import java.lang.reflect.Field
import java.lang.reflect.Modifier

object LitePal {
    private lateinit var helper: SQLiteOpenHelper
    /**
     * Float, double, date and other field types get no column here, though LitePal stores them.
     */
    private val stored = setOf(
        String::class.java, Int::class.java, Int::class.javaObjectType, Long::class.java,
        Long::class.javaObjectType, Boolean::class.java, Boolean::class.javaObjectType
    )

    @JvmStatic
    fun initialize(context: Context) {
        // Name and version are fixed here, not read from litepal.xml, and upgrades do nothing, so
        // a field added later gets no column; LitePal alters tables when the configured version
        // rises.
        helper = object : SQLiteOpenHelper(context.applicationContext, "litepal.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {}

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
    }

    @JvmStatic
    fun where(vararg conditions: String) = FluentQuery(conditions)

    internal fun quote(name: String) = "\"$name\""

    internal fun columns(modelClass: Class<*>) = modelClass.declaredFields.filter {
        !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) && it.type in stored
    }.onEach { it.isAccessible = true }

    internal fun table(modelClass: Class<*>): SQLiteDatabase {
        val db = helper.writableDatabase
        val defs = columns(modelClass).joinToString {
            quote(it.name) + if (it.type == String::class.java) " TEXT" else " INTEGER"
        }
        db.execSQL("CREATE TABLE IF NOT EXISTS ${quote(modelClass.simpleName)} ($defs)")
        return db
    }

    internal fun values(model: LitePalSupport) = ContentValues().apply {
        columns(model.javaClass).forEach {
            val key = quote(it.name)
            when (val value = it.get(model)) {
                null -> putNull(key)
                is String -> put(key, value)
                is Int -> put(key, value)
                is Long -> put(key, value)
                is Boolean -> put(key, value)
            }
        }
    }

    internal fun read(cursor: Cursor, i: Int, field: Field, model: Any) {
        if (cursor.isNull(i)) return
        field.set(
            model, when (field.type) {
                String::class.java -> cursor.getString(i)
                Int::class.java, Int::class.javaObjectType -> cursor.getInt(i)
                Long::class.java, Long::class.javaObjectType -> cursor.getLong(i)
                else -> cursor.getInt(i) != 0
            }
        )
    }
}

class FluentQuery(private val conditions: Array<out String>) {
    fun <T : LitePalSupport> find(modelClass: Class<T>): List<T> {
        val fields = LitePal.columns(modelClass)
        val columns = arrayOf("rowid") + fields.map { LitePal.quote(it.name) }
        val args = conditions.drop(1).toTypedArray()
        return LitePal.table(modelClass).query(LitePal.quote(modelClass.simpleName), columns, conditions.firstOrNull(), args, null, null, null).use {
            val found = ArrayList<T>()
            while (it.moveToNext()) {
                val model = modelClass.getDeclaredConstructor().newInstance()
                model.rowId = it.getLong(0)
                fields.forEachIndexed { i, field -> LitePal.read(it, i + 1, field, model) }
                found.add(model)
            }
            found
        }
    }
}
