package query

import koin.ext.c_2
import kotlin.reflect.KClass

/**
 * Equality and hashCode use only type; value is computed once at construction.
 */
data class TypeQuery(val type: KClass<*>) : QueryValue {
    /**
     * Name for the type
     */
    override val value: String = c_2.a(type)

    override fun toString() = "q:'$value'"
}
