/*
 * Links a finished transfer's id to a path string.
 */
package transfer

import java.util.UUID

data class SuccessResult(var id: UUID, val path: String)
