/*
 * Wraps a raw string as a query value, printed as q:'value'.
 */
package query

data class StringQuery(override val value: String) : QueryValue {
    override fun toString() = "q:'$value'"
}
