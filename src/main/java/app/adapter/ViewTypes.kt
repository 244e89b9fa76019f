package app.adapter

/**
 * View type of the load-more footer item.
 */
const val LOAD_MORE_VIEW_TYPE = 999
