/*
 * Progress snapshot for one transfer: the percent, plus bytes done and the total.
 */
package transfer

import java.util.UUID

data class ProgressResult(
    var id: UUID,
    var progress: Int = 0,
    var currentSize: Long = 0L,
    var totalSize: Long = 0L
)
