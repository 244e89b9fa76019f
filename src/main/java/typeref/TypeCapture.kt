package typeref

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import le.c_2

/**
 * Utility to capture generic type information at runtime
 * 
 * Common use:
 * ```
 * val token = object : TypeCapture<List<User>>() {}
 * val type = token.getType() // Type of List<User>
 * ```
 * 
 * @param T The generic type to capture
 */
abstract class TypeCapture<T> {
    /**
     * Resolved once on first access; only works when called on an anonymous subclass that fixes T,
     * otherwise the cast to ParameterizedType fails.
     */
    val typeLazy: Lazy<Type> = lazy {
        c_2.b(
            (javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments[0]
        )
    }

    fun getType(): Type = typeLazy.value
}
