/*
 * Query keyed by a type's cached name, computed once and printed as q:'value'.
 */
package query

import koin.ext.getCachedName
import kotlin.reflect.KClass

data class TypeQuery(val type: KClass<*>) : QueryValue {
    /**
     * Name for the type
     */
    override val value: String = type.getCachedName()

    override fun toString() = "q:'$value'"
}
