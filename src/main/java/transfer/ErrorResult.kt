/*
 * Pairs a failed transfer's id with the error that ended it.
 */
package transfer

import java.util.UUID

data class ErrorResult(var id: UUID, val throwable: Throwable)
