// Stand-in for LitePal's FluentQuery (org.litepal), which no registry here serves: collects
// where / order / limit and runs them as one SELECT with bound parameters.
package org.litepal

class FluentQuery internal constructor() {
    private var conditions: Array<out String?> = emptyArray()
    private var orderBy: String? = null
    private var limit: String? = null

    fun where(vararg conditions: String?): FluentQuery = apply { this.conditions = conditions }

    fun order(column: String?): FluentQuery = apply { orderBy = column }

    fun limit(value: Int): FluentQuery = apply { limit = value.toString() }

    fun <T> find(modelClass: Class<T>): List<T> {
        val table = Table.of(modelClass)
        val args = conditions.drop(1).toTypedArray()
        LitePal.database.query(
            table.name, null, conditions.firstOrNull(), args.takeIf { it.isNotEmpty() },
            null, null, orderBy, limit
        ).use { cursor ->
            val list = ArrayList<T>()
            while (cursor.moveToNext()) list += table.read(cursor, modelClass)
            return list
        }
    }
}
