/*
 * The footer states that LoadMoreBindings maps to progress visibility and text.
 */
package app.loadmore

enum class LoadMoreState {
    STATE_LOADING,
    STATE_FINISHED,
    STATE_ERROR,
    STATE_NONE,
    STATE_END
}
