/*
 * Groups shared integer defaults for counts, steps, spans and small, medium and large margins,
 * with zero as none.
 */
package app.layout

object Constants {
    const val DEFAULT_MAX_VALUE = 15
    const val DEFAULT_STEP = 1
    const val DEFAULT_PAIR = 2
    const val DEFAULT_SPAN_COUNT = 3
    const val DEFAULT_MARGIN_SMALL = 4
    const val DEFAULT_MARGIN_MEDIUM = 8
    const val DEFAULT_MARGIN_LARGE = 12
    const val DEFAULT_NONE = 0
}
