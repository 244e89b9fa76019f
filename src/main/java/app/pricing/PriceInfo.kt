package app.pricing

/**
 * One row of item_price: a good's [name], its [price] and crossed-out [oldPrice] as shown, and a
 * [tips] line (hidden when empty).
 */
data class PriceInfo(
    var name: String = "",
    var price: String = "",
    var oldPrice: String = "",
    var tips: String = "",
)
