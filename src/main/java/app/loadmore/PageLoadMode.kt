/*
 * Three loading modes as plain constants, with no behaviour of their own.
 */
package app.loadmore

enum class PageLoadMode {
    NONE,
    PRE,
    MORE
}
