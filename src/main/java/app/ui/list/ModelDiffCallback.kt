/*
 * Adapts two possibly null model lists to DiffUtil and hands each non-null pair of models to the
 * given DiffItemCallback. A null list has size 0 and never matches. At a position, two null models
 * count as the same item with the same contents, while a null beside a non-null never matches.
 */
package app.ui.list

import androidx.recyclerview.widget.DiffUtil

/**
 * The new list comes before the old list in the constructor.
 */
class ModelDiffCallback(
    private val newModels: List<Any?>?,
    private val oldModels: List<Any?>?,
    val callback: DiffItemCallback,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldModels?.size ?: 0

    override fun getNewListSize() = newModels?.size ?: 0

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldModels == null || newModels == null) return false
        val oldModel = oldModels[oldItemPosition]
        val newModel = newModels[newItemPosition]
        return if (oldModel != null && newModel != null) {
            callback.areItemsTheSame(oldModel, newModel)
        } else oldModel == null && newModel == null
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        if (oldModels == null || newModels == null) return false
        val oldModel = oldModels[oldItemPosition]
        val newModel = newModels[newItemPosition]
        return if (oldModel != null && newModel != null) {
            callback.areContentsTheSame(oldModel, newModel)
        } else oldModel == null && newModel == null
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        if (oldModels == null || newModels == null) return null
        // A null model on either side gives no payload, so the callback is never asked.
        val oldModel = oldModels[oldItemPosition] ?: return null
        val newModel = newModels[newItemPosition] ?: return null
        return callback.getChangePayload(oldModel, newModel)
    }
}
