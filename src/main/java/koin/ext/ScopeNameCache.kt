/*
 * Caches each KClass's Java name in a concurrent map; a miss computes the name and stores it.
 */
package koin.ext

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

val nameCache: MutableMap<KClass<*>, String> = ConcurrentHashMap()

fun KClass<*>.getCachedName(): String {
    return nameCache[this] ?: computeName()
}

private fun KClass<*>.computeName(): String {
    return java.name.also { nameCache[this] = it }
}
