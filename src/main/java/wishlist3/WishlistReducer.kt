/*
 * Folds each effect into a new state by copy. An error keeps the previous page, so products
 * already loaded stay in the state while isError is set.
 */
package wishlist3

internal class WishlistReducer : Function2<WishlistState, WishlistEffect, WishlistState> {

  override fun invoke(state: WishlistState, effect: WishlistEffect): WishlistState {
    return when (effect) {
      is WishlistEffect.Started -> state.copy(isLoading = true, isError = false)
      is WishlistEffect.FinishedWithSuccess ->
          state.copy(isLoading = false, isError = false, page = effect.page)
      is WishlistEffect.FinishedWithError -> state.copy(isLoading = false, isError = true)
    }
  }
}
