/*
 * Builds QueryValue wrappers. Plain strings become a StringQuery unchanged, and a reified type
 * parameter becomes a TypeQuery of its KClass. An enum constant becomes a StringQuery of its
 * toString() lowercased with the default locale, so a constant printing as MAIN yields "main".
 */
package query

import java.util.Locale

fun queryOfString(name: String): StringQuery {
    return StringQuery(name)
}

inline fun <reified T : Any> anyTypeQuery(): TypeQuery {
    return TypeQuery(T::class)
}

fun <E : Enum<E>> lowerCaseEnumQuery(qualifier: Enum<E>): QueryValue {
    return StringQuery(qualifier.toString().lowercase(Locale.getDefault()))
}

fun <E : Enum<E>> enumQuery(enumValue: Enum<E>): QueryValue {
    return lowerCaseEnumQuery(enumValue)
}

fun queryOfRawString(name: String): StringQuery {
    return StringQuery(name)
}

inline fun <reified T : Any> objectTypeQuery(): TypeQuery {
    return TypeQuery(T::class)
}

fun <E : Enum<E>> enumValueQuery(enumValue: Enum<E>): QueryValue {
    return lowerCaseEnumQuery(enumValue)
}

fun queryOfText(name: String): StringQuery {
    return StringQuery(name)
}

inline fun <reified T : Any> rawTypeQuery(): TypeQuery {
    return TypeQuery(T::class)
}
