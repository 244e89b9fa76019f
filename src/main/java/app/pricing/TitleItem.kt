package app.pricing

/**
 * One entry of the filter lists: a group title, or a filter with its thumbnail [img], locked when
 * [isVip], highlighted when [isSelect].
 */
data class TitleItem(
    var title: String,
    var img: Int = 0,
    var isVip: Boolean = false,
    var isSelect: Boolean = false,
)
