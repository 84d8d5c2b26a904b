/*
 * Immutable value record for a brand, with nullable link, image, profile and commission fields.
 */
package brand

data class Brand(
    val id: String,
    val name: String,
    val url: String?,
    val isInCatalog: Boolean,
    val image: String?,
    val profileUsername: String?,
    val areProductsCategorized: Boolean,
    val commissionRange: CommissionRange?
) {
}
