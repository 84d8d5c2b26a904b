package app.product.search

/** A product the user has opened lately, as the recently seen row shows it. */
data class SeenProduct(
    val id: String,
    val img: String,
    val hasCommission: Boolean
)
