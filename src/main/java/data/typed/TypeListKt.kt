/*
 * Wraps a list together with its full generic KType so element types survive erasure, and checks a
 * KType against a runtime value. Plain values are tested by raw class only, while TypedList values
 * must also have equal type arguments.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package data.typed

import java.lang.reflect.ParameterizedType
import kotlin.reflect.KType
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

inline fun <reified T> List<T>.toTypedList(): TypedList<T> {
    val type = typeOf<TypedList<T>>()
    return TypedList(type, this)
}

fun KType.isAssignableTo(other: Any): Boolean {
    // A ParameterizedType gives its raw class; any other Type that is not a Class makes the cast
    // throw.
    val rawClass = javaType.let { if (it is ParameterizedType) it.rawType as Class<*> else it as Class<*> }
    return if (other is TypedList<*>) {
        rawClass.isAssignableFrom(other.javaClass)  && this.arguments == other.type.arguments
    } else {
        rawClass.isAssignableFrom(other.javaClass)
    }
}


fun KType.isInstanceOfType(other: Any): Boolean {
    val rawClass = javaType.let { if (it is ParameterizedType) it.rawType as Class<*> else it as Class<*> }
    return if (other is TypedList<*>) {
        rawClass.isAssignableFrom(other.javaClass) && this.arguments == other.type.arguments
    } else {
        rawClass.isInstance(other)
    }

}
