/*
 * Outputs of the actor: Started marks a load in flight, and each finish carries either the loaded
 * page or the error.
 */
package wishlist3

import app.model.Page
import app.product.search.Product

public sealed class WishlistEffect {
  public object Started : WishlistEffect()
  public data class FinishedWithSuccess(public val page: Page<List<Product>>) : WishlistEffect()
  public data class FinishedWithError(public val throwable: Throwable) : WishlistEffect()
}
