/*
 * Turns each wish, together with the current state, into a stream of effects for the reducer. Load
 * emits Started and then one success or error effect. Next-page and clear requests only call the
 * loader and emit no effect, and effects are delivered on the main scheduler.
 */
package wishlist3

import io.reactivex.Observable
import io.reactivex.Scheduler
import result.Result
import wishlist2.WishlistLoader

internal class WishlistActor(
  private val wishlistUseCase: WishlistLoader,
  private val main: Scheduler
) : Function2<WishlistState, WishlistWish, Observable<out WishlistEffect>> {

  override fun invoke(state: WishlistState, wish: WishlistWish): Observable<out WishlistEffect> {
    return when (wish) {
      is WishlistWish.Load -> {
        wishlistUseCase.getWishlistProducts().toObservable()
            .flatMap { result ->
              when (result) {
                is Result.Success -> Observable.just(WishlistEffect.FinishedWithSuccess(result.value))
                is Result.Failure -> Observable.just(WishlistEffect.FinishedWithError(result.error))
              }
            }
            .startWith(WishlistEffect.Started)
      }
      is WishlistWish.LoadNextPage -> {
        val cursor = state.page.next

        // Request the next page once the last visible item is within 3 of the end
        if (!cursor.isNullOrEmpty() && state.page.data.size - 3 <= wish.lastVisibleItem) {
          wishlistUseCase.loadNextPage(cursor)
        }

        return Observable.empty()
      }
      is WishlistWish.Clear -> {
        wishlistUseCase.refresh()
        Observable.empty()
      }
    }.observeOn(main)
  }
}
