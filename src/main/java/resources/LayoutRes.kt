package resources

/** The share sheet's layouts; the tagging screens use another layout under the name productItem. */
object LayoutRes {
    val productItem: Int get() = com.zenrizo.R.layout.share_product_item
}
