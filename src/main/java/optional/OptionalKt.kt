/*
 * Adapts java.util.Optional to Kotlin. It converts the Optional to a sequence, list, set or
 * existing collection holding zero or one element, and reads its value with null or fallback
 * defaults.
 */
package optional

import java.util.Optional

inline fun <T : Any> Optional<out T>.toOption() : Sequence<T> {
  return if (isPresent) sequenceOf(get()) else emptySequence()
}

/**
 * orElse(null) yields null when empty, turning the Optional into a Kotlin nullable.
 */
inline fun <T : Any> Optional<T>.getOrNull(): T? {
  return orElse(null)
}

inline fun <T : Any> Optional<out T>.toList(): List<T> {
  return if (isPresent) listOf(get()) else emptyList()
}

inline fun <T : Any> Optional<out T>.toSet(): Set<T> {
  return if(isPresent) setOf(get()) else emptySet()
}

/**
 * The value is added only when present. The same destination is returned either way, so an empty
 * Optional leaves it untouched.
 */
inline fun <T : Any, C : MutableCollection<in T>> Optional<T>.toCollection(destination: C): C {
  if (isPresent) {
    destination.add(get())
  }
  return destination
}

/**
 * R is a supertype of T, so the default may be wider. For example, an Optional<Int> with a Double
 * default returns Number.
 */
inline fun <R : Any, T: R> Optional<T>.getOrElse(defaultValue: R): R {
  return if (isPresent) get() else defaultValue
}

/**
 * The lambda is only invoked when the Optional is empty.
 */
inline fun <R : Any, T: R> Optional<T>.getOrElseGet(defaultValue: () -> R): R {
  return if (isPresent) get() else defaultValue()
}
