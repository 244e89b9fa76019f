package app.nullability

import name.FqName
import name.valueForSpecificFqname
import storage.MemoizedFunction
import storage.StorageManager

/**
 *  Simple [NullabilityStateProvider] implementation
 *
 * @param states map of nullability states
 */
class MapStateProvider<out T>(val states: Map<FqName, T>) :
    NullabilityStateProvider<T> {

    private val storageManager: StorageManager = StorageManager("Java nullability annotation states")

    // Memoizes the state found for each looked-up name.
    private val stateLookup: MemoizedFunction<FqName, T?> = storageManager.createMemoizedFunction {
        // Matching rules belong to valueForSpecificFqname, not this class.
        it.valueForSpecificFqname(states)
    }

    /**
     * Results are memoized per name, so later changes to the map behind states may not show.
     */
    override fun getState(fqName: FqName): T? = stateLookup.invoke(fqName)
}
