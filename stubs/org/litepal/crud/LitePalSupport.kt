// Stand-in for LitePal's LitePalSupport (org.litepal.crud), which no registry here serves: a
// model saves itself as a row of its class's table and deletes that row.
package org.litepal.crud

import android.util.Log
import org.litepal.LitePal
import org.litepal.Table

open class LitePalSupport {
    /** The row's id; 0 while the model is not saved. */
    @Transient
    internal var baseObjId: Long = 0L

    /** Inserts the model, or updates its row once saved; false when the database refuses it. */
    fun save(): Boolean = try {
        val table = Table.of(javaClass)
        val values = table.values(this)
        val db = LitePal.database
        if (baseObjId > 0 && db.update(table.name, values, "id = ?", arrayOf(baseObjId.toString())) > 0) {
            true
        } else {
            val id = db.insert(table.name, null, values)
            if (id > 0) baseObjId = id
            id > 0
        }
    } catch (e: Exception) {
        Log.e("LitePal", "save failed", e)
        false
    }

    /** Deletes the model's row; answers the number of rows deleted. */
    fun delete(): Int {
        if (baseObjId <= 0) return 0
        // Only this row is removed here; LitePal also deletes the rows of associated models.
        val rows = LitePal.database.delete(Table.of(javaClass).name, "id = ?", arrayOf(baseObjId.toString()))
        baseObjId = 0L
        return rows
    }
}
