/*
 * Lists the three layout arrangements: vertical, horizontal and grid.
 */
package app.layout

enum class LayoutMode {
    VERTICAL,
    HORIZONTAL,
    GRID
}
