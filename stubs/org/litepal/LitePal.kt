// Stand-in for LitePal (org.litepal), which no registry here serves. It reads assets/litepal.xml
// (dbname, version, mapped classes), keeps one table per mapped class on Android's SQLite and
// runs the queries the app makes.
package org.litepal

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Xml
import org.litepal.crud.LitePalSupport
import org.xmlpull.v1.XmlPullParser
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one SQLite table per class mapped in assets/litepal.xml and opens the database on first
 * use after initialize; unlike LitePal, this stub changes existing tables on upgrade only by
 * adding missing columns.
 */
object LitePal {
    private var context: Context? = null
    private var helper: SQLiteOpenHelper? = null

    /** Points LitePal at the app; the database opens on first use. */
    @JvmStatic
    fun initialize(context: Context) {
        synchronized(this) {
            helper?.close()
            helper = null
            this.context = context.applicationContext ?: context
        }
    }

    /** conditions[0] is the WHERE clause with ? placeholders, the rest are its values. */
    @JvmStatic
    fun where(vararg conditions: String?): FluentQuery = FluentQuery().where(*conditions)

    @JvmStatic
    fun order(column: String?): FluentQuery = FluentQuery().order(column)

    @JvmStatic
    fun <T> findAll(modelClass: Class<T>): List<T> = FluentQuery().find(modelClass)

    /** The row saved last (highest id), or null when the table is empty. */
    @JvmStatic
    fun <T> findLast(modelClass: Class<T>): T? =
        FluentQuery().order("id desc").limit(1).find(modelClass).firstOrNull()

    internal val database: SQLiteDatabase
        get() = synchronized(this) {
            helper ?: openHelper(
                context ?: throw IllegalStateException("LitePal.initialize(context) was not called")
            ).also { helper = it }
        }.writableDatabase

    private fun openHelper(context: Context): SQLiteOpenHelper {
        var name = "litepal"
        var version = 1
        val classes = ArrayList<String>()
        context.assets.open("litepal.xml").use { input ->
            val parser = Xml.newPullParser()
            parser.setInput(input, "UTF-8")
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "dbname" -> name = parser.getAttributeValue(null, "value")
                    "version" -> version = parser.getAttributeValue(null, "value").trim().toInt()
                    "mapping" -> classes += parser.getAttributeValue(null, "class")
                }
            }
        }
        val tables = classes.map { Table.of(Class.forName(it)) }
        val file = if (name.endsWith(".db")) name else "$name.db"
        return object : SQLiteOpenHelper(context, file, null, version) {
            override fun onCreate(db: SQLiteDatabase) = tables.forEach { it.create(db) }

            /**
             * On a version bump this stub only runs create again, which makes missing tables and
             * adds missing columns, whereas LitePal also drops the columns and tables of removed
             * fields and classes, so stale columns stay here.
             */
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) =
                tables.forEach { it.create(db) }
        }
    }
}

/** A model class's table: named after the class, an auto id plus one column per field. */
internal class Table private constructor(cls: Class<*>) {
    val name: String = cls.simpleName
    private val fields: List<Field> = generateSequence<Class<*>>(cls) { it.superclass }
        .takeWhile { it != LitePalSupport::class.java && it != Any::class.java }
        .flatMap { it.declaredFields.asSequence() }
        .filter {
            !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) &&
                !it.isSynthetic && it.name != "id" && columnType(it.type) != null
        }
        .onEach { it.isAccessible = true }
        .toList()

    /** Creates the table, or adds the columns a newer version of the class has. */
    fun create(db: SQLiteDatabase) {
        val columns = fields.joinToString("") { ", ${it.name} ${columnType(it.type)}" }
        db.execSQL("create table if not exists $name (id integer primary key autoincrement$columns)")
        val present = HashSet<String>()
        db.rawQuery("pragma table_info($name)", null).use {
            while (it.moveToNext()) present += it.getString(it.getColumnIndexOrThrow("name")).lowercase()
        }
        fields.filter { it.name.lowercase() !in present }.forEach {
            db.execSQL("alter table $name add column ${it.name} ${columnType(it.type)}")
        }
    }

    fun values(model: Any): ContentValues = ContentValues().apply {
        fields.forEach { f ->
            when (val v = f.get(model)) {
                null -> putNull(f.name)
                is Boolean -> put(f.name, if (v) 1 else 0)
                is Long -> put(f.name, v)
                is Int -> put(f.name, v)
                is Short -> put(f.name, v)
                is Double -> put(f.name, v)
                is Float -> put(f.name, v)
                else -> put(f.name, v.toString())
            }
        }
    }

    fun <T> read(cursor: Cursor, cls: Class<T>): T {
        val model = cls.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        fields.forEach { f ->
            val i = cursor.getColumnIndex(f.name)
            if (i < 0 || cursor.isNull(i)) {
                if (!f.type.isPrimitive) f.set(model, null)
                return@forEach
            }
            f.set(model, when (f.type) {
                Long::class.javaPrimitiveType, Long::class.javaObjectType -> cursor.getLong(i)
                Int::class.javaPrimitiveType, Int::class.javaObjectType -> cursor.getInt(i)
                Short::class.javaPrimitiveType, Short::class.javaObjectType -> cursor.getShort(i)
                Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> cursor.getInt(i) != 0
                Double::class.javaPrimitiveType, Double::class.javaObjectType -> cursor.getDouble(i)
                Float::class.javaPrimitiveType, Float::class.javaObjectType -> cursor.getFloat(i)
                else -> cursor.getString(i)
            })
        }
        (model as? LitePalSupport)?.baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"))
        return model
    }

    companion object {
        private val tables = ConcurrentHashMap<Class<*>, Table>()

        fun of(cls: Class<*>): Table = tables.getOrPut(cls) { Table(cls) }

        /**
         * Only numeric, boolean and String fields get a column here; a field of any other type,
         * such as java.util.Date, which LitePal stores, is neither saved nor read by this stub.
         */
        private fun columnType(type: Class<*>): String? = when (type) {
            Long::class.javaPrimitiveType, Long::class.javaObjectType,
            Int::class.javaPrimitiveType, Int::class.javaObjectType,
            Short::class.javaPrimitiveType, Short::class.javaObjectType,
            Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType -> "integer"
            Double::class.javaPrimitiveType, Double::class.javaObjectType,
            Float::class.javaPrimitiveType, Float::class.javaObjectType -> "real"
            String::class.java -> "text"
            else -> null
        }
    }
}
