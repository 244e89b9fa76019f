/*
 * Compares both item identity and contents with equals and gives no change payload; the DEFAULT
 * companion uses these defaults unchanged.
 */
package app.ui.list

interface DiffItemCallback {
    fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    fun getChangePayload(oldItem: Any, newItem: Any): Any? = null

    companion object DEFAULT : DiffItemCallback
}
