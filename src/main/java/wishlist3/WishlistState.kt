/*
 * Immutable snapshot of the wishlist screen: loading and error flags plus the page.
 */
package wishlist3

import app.model.Page
import app.product.search.Product

public data class WishlistState(
  val isLoading: Boolean,
  val isError: Boolean,
  val page: Page<List<Product>>,
)
