/*
 * Immutable form state that the reducer rebuilds for each effect; productCreated stays null until
 * creation succeeds.
 */
package app.tagit

import app.product.search.Product

data class DoItYourselfFormState(
    val isValidProductName: Boolean,
    val isValidPrice: Boolean,
    val isProductImageVisible: Boolean,
    val isTagItButtonEnabled: Boolean,
    val productCreated: Product?,
    val isLoading: Boolean,
    val isError: Boolean
)
