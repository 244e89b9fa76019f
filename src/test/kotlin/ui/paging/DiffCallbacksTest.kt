package ui.paging

import org.junit.Assert.assertFalse
import org.junit.Test

/** A keyed row whose fields change under the same key is rebound. */
class DiffCallbacksTest {

    /**
     * A data class, so equality compares title as well as key.
     */
    data class Row(override val key: Any, val title: String) : KeyedItem

    @Test
    fun aKeyedRowWithNewFieldsIsNotTheSameContent() {
        val callback = DiffCallbacks.createCallback<Row>()
        // Same key, new title: the contents must differ, or the row would not be rebound.
        assertFalse(callback.areContentsTheSame(Row(1, "before"), Row(1, "after")))
    }
}
