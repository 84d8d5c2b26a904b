/*
 * Turns each ProductAction, together with the current ProductState, into a stream of
 * ProductEffects observed on the main scheduler. A new query subscribes to the loader's result
 * stream, emitting a loading effect first and then one effect per result. Reload and Scroll only
 * call the loader and return at most one immediate effect; the values returned by refreshProducts
 * and loadProductsByUrl are not used here. Scroll decisions depend on the page, its next link and
 * the button flag in the state passed in.
 */
package app.search

import app.abtest.SuperlinksRewardsStatus
import app.model.Page
import app.model.toGenderString
import app.product.search.ProductSearchResult
import app.products.ProductListLoader
import app.profiles.Gender
import result.Result
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler

class SearchMiddleware(
        private val getCatalogProductsUseCase: ProductListLoader,
        private val categoryId: String?,
        private val gender: Gender?,
        private val brandName: String,
        private val superLinksABTestUseCase: SuperlinksRewardsStatus,
        private val main: Scheduler
) : (ProductState, ProductAction) -> Observable<out ProductEffect> {

    override fun invoke(state: ProductState, action: ProductAction): Observable<out ProductEffect> {

        // This is null when no gender was supplied, and the null is passed straight to the loader.
        val genderString = gender?.let {
            gender.toGenderString()
        }

        val effects = when (action) {
            is ProductAction.NewQuery -> {
                // Each element from the loader's Flowable becomes NoResults, UpdatedData or
                // ErrorLoadingData, emitted after the initial LoadingWithQuery.
                getCatalogProductsUseCase.loadProducts(genderString, brandName, categoryId,
                        action.query)
                        .withSuperLinksStatus {
                            // startWith places this effect ahead of any result. An error signal on
                            // the stream becomes a single ErrorLoadingData, which ends the stream.
                            ProductEffect.LoadingWithQuery(action.query)
                        }
            }

            is ProductAction.Reload -> {
                // This reuses the query from state. That query is null until a NewQuery effect has
                // set it, and it is an empty string after the initial action.
                getCatalogProductsUseCase.refreshProducts(genderString, brandName, categoryId,
                        state.query)
                Observable.just(ProductEffect.LoadingWithQuery(state.query))
            }

            is ProductAction.Scroll -> {
                handleScroll(state, action)
            }
        }

        // Every branch's effects are observed on the main scheduler, so downstream consumers
        // receive them there.
        return effects.observeOn(main)
    }

    // Requests the next page when the list is scrolled close to its end and
    // shows the web search button once the user has scrolled past position 20.
    private fun handleScroll(state: ProductState, action: ProductAction.Scroll): Observable<out ProductEffect> =
            state.productsPage.next?.let { nextUrl ->
                if (state.productsPage.data.size - 3 <= action.lastVisiblePosition) {
                    // This fires within three items of the end: with 30 items loaded, positions 27
                    // and above request the next URL.
                    getCatalogProductsUseCase.loadProductsByUrl(nextUrl)
                }

                // This check is separate from the load check but still sits inside the next-link
                // guard, so on the last page no button effect is emitted. At position 21 with the
                // button off, ShowSearchWebButton is emitted; after that the button is enabled and
                // later scrolls emit nothing.
                if (action.lastVisiblePosition > 20 && !state.isSearchWebButtonEnabled) {
                    Observable.just(ProductEffect.ShowSearchWebButton)
                } else {
                    Observable.empty()
                }
            } ?: Observable.empty()

    // Maps loaded pages to effects tagged with the current user status, starting with the loading effect.
    private fun Flowable<Result<Throwable, Page<ProductSearchResult>>>.withSuperLinksStatus(loading: () -> ProductEffect): Observable<ProductEffect> =
            superLinksABTestUseCase.rewardsStatus.let { status ->
                this@withSuperLinksStatus.flatMap { pair ->
                    when (pair) {
                        is Result.Success -> {
                            // The rewards status is read once when the stream is built, so every
                            // UpdatedData from this stream carries that same value. Products are
                            // rewrapped with the result's next and previous links, which
                            // handleScroll relies on.
                            pair.value.let { productsPair ->
                                with(productsPair.data.products) {
                                    when {
                                        // An empty product list maps to NoResults even if the
                                        // result has a next link.
                                        isEmpty() -> Flowable.just<ProductEffect>(ProductEffect.NoResults)
                                        else -> Flowable.just<ProductEffect>(ProductEffect.UpdatedData(Page(this, productsPair.next, productsPair.previous), status))
                                    }
                                }
                            }
                        }
                        is Result.Failure -> Flowable.just<ProductEffect>(ProductEffect.ErrorLoadingData)
                    }
                }
            }.onErrorReturn { ProductEffect.ErrorLoadingData }
                    .startWith(loading())
                    .toObservable()
}
