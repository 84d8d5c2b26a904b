/*
 * Wires the wishlist actor and reducer into BaseViewModel. The initial state is loading with an
 * empty page whose other two fields are null, and actor effects run on the given main scheduler.
 */
package wishlist3

import app.model.Page
import feature.BaseViewModel
import io.reactivex.Scheduler
import wishlist2.WishlistLoader

public open class WishlistViewModel(wishlistUseCase: WishlistLoader, main: Scheduler) :
    BaseViewModel<WishlistState, WishlistWish, WishlistEffect>(
        initialState =
            WishlistState(
                isLoading = true,
                isError = false,
                page = Page(emptyList(), null, null)),
        actor =
            WishlistActor(
                wishlistUseCase, main),
        reducer = WishlistReducer())
