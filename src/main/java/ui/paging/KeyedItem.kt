/*
 * Gives a list item the key that KeyedDiffCallback uses to match entries.
 */
package ui.paging

interface KeyedItem {
    val key: Any
}
