/*
 * Lists five transition kinds: alpha, scale, and three slide directions.
 */
package app.layout

enum class TransitionType {
    ALPHA,
    SCALE,
    SLIDE_BOTTOM,
    SLIDE_LEFT,
    SLIDE_RIGHT
}
