/*
 * Lists the four display states a PageState can be in.
 */
package app.arch

enum class PageStateType {
    LOADING,
    ERROR,
    EMPTY,
    NORMAL
}
