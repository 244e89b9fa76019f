package app.nullability

import name.FqName

/**
 *  Provides nullability states for classes.
 */
interface NullabilityStateProvider<out T> {
    /**
     * Returns nullability state for member or null, if there no info for such member
     *
     * @param fqName - fully qualified name of a class or member
     */
    fun getState(fqName: FqName): T?

    companion object {
        // This provider has no entries. Nothing lets it serve as a provider of any T.
        val empty: NullabilityStateProvider<Nothing> = MapStateProvider(emptyMap())
    }
}
