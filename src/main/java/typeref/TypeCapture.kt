package typeref

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.squareup.moshi.internal.Util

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
        Util.canonicalize(
            (javaClass.genericSuperclass as ParameterizedType)
                .actualTypeArguments[0]
        )
    }

    fun getType(): Type = typeLazy.value
}
