/*
 * Extends Deferred with methods that supply its value or its failure from outside.
 */
package ti

import kotlinx.coroutines.Deferred

interface CompletableDeferred<T> : Deferred<T> {

    fun complete(value: T): Boolean

    fun completeExceptionally(exception: Throwable): Boolean
}
