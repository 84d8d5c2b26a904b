/*
 * Inputs to the actor: a full load, a next-page check at the last visible index, or a refresh.
 */
package wishlist3

public sealed class WishlistWish {
  public object Load : WishlistWish()
  public data class LoadNextPage(public val lastVisibleItem: Int) : WishlistWish()
  public object Clear : WishlistWish()
}
