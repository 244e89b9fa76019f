/*
 * String helpers that check whether the whole string parses as an Int or a Long, and that remove
 * every double quote.
 */
package koin.ext

fun String.isIntLiteral(): Boolean = toIntOrNull() != null
fun String.isLongLiteral(): Boolean = toLongOrNull() != null

fun String.stripQuotes(): String = replace("\"", "")
