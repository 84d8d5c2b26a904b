/*
 * Drives a product highlights screen as a one-way loop. Each view action maps to an action, and
 * HighlightsProcessor turns each action into a stream of effects. HighlightsReducer folds those
 * effects into State, while two mappers derive a follow-up action or a navigation event from each
 * action, effect and state. The store starts by loading products for the selected brand, if any.
 * Refresh and scroll only call ProductsSource and emit no effect of their own.
 */
package com.b21.feature.highlights.presentation

import app.analytics2.CollectionTracker
import app.model.Page
import app.product.search.ProductSearchResult
import app.products2.ProductsSource
import io.reactivex.Observable
import io.reactivex.Scheduler
import productlist.ProductListType
import result.Result
import viewmodel.BaseViewModel
import wishlist2.WishlistActions

/**
 * The collaborators are wired once here, so the processor keeps the same source, wishlist actions,
 * tracker and list type for the store's lifetime. The wishMapper maps each ViewAction one to one.
 */
open class HighlightsStore(
    productsUseCase: ProductsSource,
    main: Scheduler,
    addToWishListUseCase: WishlistActions,
    eventManager: CollectionTracker,
    initialState: State,
    highlightsType: ProductListType,
) : BaseViewModel<HighlightsStore.ViewAction, HighlightsStore.Action, HighlightsStore.Effect, HighlightsStore.State, HighlightsStore.Navigation>(
    initialState = initialState,
    initialAction = InitialActionProvider(),
    wishMapper = {
        when (it) {
            is ViewAction.ClickWishList -> Action.ClickWishList(it.id, it.isWishListByMe)
            is ViewAction.RecyclerViewScroll -> Action.RecyclerViewScroll(it.lastVisibleItemPosition)
            is ViewAction.ClickBrand -> Action.SelectBrand(it.id)
            is ViewAction.Refresh -> Action.RefreshProducts
        }
    },
    actor = HighlightsProcessor(
        main,
        productsUseCase,
        addToWishListUseCase,
        eventManager,
        highlightsType
    ),
    reducer = HighlightsReducer(),
    followUpMapper = ActionFollowUpMapper(),
    navigationMapper = NavigationMapper(),
) {

    // LoadProducts has no ViewAction counterpart. It comes only from InitialActionProvider and
    // from ActionFollowUpMapper.
    sealed class Action {
        object LoadProducts : Action()
        object RefreshProducts : Action()
        data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : Action()
        data class ClickWishList(val id: String, val isWishListByMe: Boolean) : Action()
        data class SelectBrand(val id: String) : Action()
    }

    sealed class ViewAction {
        data class RecyclerViewScroll(val lastVisibleItemPosition: Int) : ViewAction()
        data class ClickWishList(val id: String, val isWishListByMe: Boolean) : ViewAction()
        data class ClickBrand(val id: String) : ViewAction()
        object Refresh : ViewAction()
    }

    sealed class Effect {
        object WishListAdded : Effect()
        object WishListError : Effect()
        object LoadError : Effect()
        object Loading : Effect()
        object WishListRemoved : Effect()
        /**
         * Carries a whole page, which replaces the stored page instead of being appended to it.
         */
        data class SaveProducts(val productsPage: Page<ProductSearchResult>) : Effect()
        data class SelectBrand(val selectedBrand: String) : Effect()
    }

    // selectedBrand is null when no brand filter applies. After any reduced effect, at most one of
    // loading, error and noResults is true.
    data class State(
        val productsPage: Page<ProductSearchResult>,
        val selectedBrand: String?,
        val loading: Boolean,
        val error: Boolean,
        val noResults: Boolean
    )

    sealed class Navigation {
        object ShowWishListAdded : Navigation()
        object ShowWishListRemoved : Navigation()
    }

    internal class HighlightsProcessor(
        private val main: Scheduler,
        private val productsUseCase: ProductsSource,
        private val addToWishListUseCase: WishlistActions,
        private val eventManager: CollectionTracker,
        private val highlightsType: ProductListType
    ) : (State, Action) -> Observable<out Effect> {

        /**
         * RefreshProducts and RecyclerViewScroll return an empty stream, so they reach state only
         * through their calls on productsUseCase.
         */
        override fun invoke(state: State, action: Action): Observable<out Effect> {
            return when (action) {
                is Action.LoadProducts -> loadProducts(state)
                is Action.RecyclerViewScroll -> loadMoreProducts(state, action)
                is Action.ClickWishList -> wishlistEffect(action)
                is Action.SelectBrand -> Observable.just(Effect.SelectBrand(action.id))
                is Action.RefreshProducts -> {
                    productsUseCase.forceRefresh(state.selectedBrand)
                    Observable.empty()
                }
            }
        }

        /**
         * isWishListByMe true means the product is already wishlisted, so the click removes it;
         * false adds it. Tracking runs only on success and before observeOn, so it happens on the
         * thread the wishlist call emits on, while the effect arrives on main.
         */
        private fun wishlistEffect(action: Action.ClickWishList) = if (action.isWishListByMe) {
            addToWishListUseCase.removeProduct(action.id).toObservable()
                .map { response ->
                    when (response) {
                        is Result.Success -> {
                            eventManager.trackItemUnsaved(
                                productId = action.id,
                                uiComponent = CollectionTracker.UiComponent.PRODUCT_PREVIEW,
                                source = "collection"
                            )
                            Effect.WishListRemoved
                        }
                        is Result.Failure -> Effect.WishListError
                    }
                }
                .observeOn(main)
        } else {
            addToWishListUseCase.addProduct(action.id).toObservable()
                .map { response ->
                    when (response) {
                        is Result.Success -> {
                            eventManager.trackItemSaved(
                                productId = action.id,
                                uiComponent = CollectionTracker.UiComponent.PRODUCT_PREVIEW,
                                source = "collection"
                            )
                            Effect.WishListAdded
                        }
                        is Result.Failure -> Effect.WishListError
                    }
                }
                .observeOn(main)
        }

        /**
         * If products emits repeatedly, every success is tracked again and yields a fresh
         * SaveProducts. LATEST keeps only the newest pending result. Loading is prepended after
         * observeOn, so it is emitted at subscription time rather than scheduled on main.
         */
        private fun loadProducts(state: State) =
            productsUseCase.products(state.selectedBrand).toFlowable(io.reactivex.BackpressureStrategy.LATEST)
                .map {
                    when (it) {
                        is Result.Success -> {
                            val page = it.value
                            // The brand filter is tracked only when a brand is set and the load
                            // succeeded.
                            state.selectedBrand?.let { eventManager.trackCollectionBrandFilter(it) }
                            // This when is an expression with no else branch, so a new
                            // ProductListType value will not compile until it gets a tracking name
                            // here.
                            when (highlightsType) {
                                ProductListType.NEW_INS -> "newin"
                                ProductListType.DISCOUNTS -> "discounts"
                            }.let {
                                eventManager.trackCollectionPageViewed(it)
                            }
                            Effect.SaveProducts(page)
                        }
                        is Result.Failure -> Effect.LoadError
                    }
                }
                .observeOn(main)
                .toObservable()
                .startWith(Effect.Loading)

        /**
         * Uses the stored page's next pointer. With 20 products the threshold is 20 - 8 = 12, so a
         * last visible position of 12 or more requests the next page and 11 does not. Nothing
         * happens when next is null, as after LoadError resets the page.
         */
        private fun loadMoreProducts(
            state: State,
            action: Action.RecyclerViewScroll,
        ): Observable<out Effect> {
            val nextPointer = state.productsPage.next
            if (nextPointer != null) {
                // Request the next page once the user scrolls within 8 items of the end
                if (state.productsPage.data.products.size - 8
                    <= action.lastVisibleItemPosition
                ) {
                    // The return value is not used here. Each qualifying scroll event calls this
                    // again with the same pointer until the stored page changes.
                    productsUseCase.productsByUrl(nextPointer)
                }
            }
            return Observable.empty()
        }
    }

    internal class HighlightsReducer : (State, Effect) -> State {
        /**
         * Effects without a branch here leave state untouched. WishListAdded and WishListRemoved
         * act only through NavigationMapper, and WishListError changes neither state nor
         * navigation.
         */
        override fun invoke(state: State, effect: Effect): State = when (effect) {
            is Effect.Loading -> state.copy(loading = true, error = false, noResults = false)
            is Effect.SaveProducts -> {
                // noResults follows the new page alone: a page with zero products sets it true
                // even if the previous page had items.
                state.copy(
                    productsPage = effect.productsPage,
                    loading = false,
                    error = false,
                    noResults = effect.productsPage.data.products.isEmpty()
                )
            }
            is Effect.LoadError -> state.copy(
                productsPage = Page(ProductSearchResult(emptyList(), 0), null, null),
                loading = false,
                error = true,
                noResults = false
            )
            // Selecting the already selected brand clears the filter
            is Effect.SelectBrand -> state.copy(
                selectedBrand = if (state.selectedBrand != effect.selectedBrand) {
                    // With "a" selected, selecting "b" stores "b", and selecting "a" again stores
                    // null. The current page stays until the follow-up load replaces it.
                    effect.selectedBrand
                } else null,
                noResults = false
            )
            else -> state
        }
    }

    // Every SelectBrand action is followed by LoadProducts, whatever its effect, so the load reads
    // the brand from the state it is given. All other actions have no follow-up.
    internal class ActionFollowUpMapper : (Action, Effect, State) -> Action? {
        override fun invoke(action: Action, effect: Effect, state: State): Action? =
            if (action is Action.SelectBrand) Action.LoadProducts else null
    }

    internal class NavigationMapper : (Action, Effect, State) -> Navigation? {
        /**
         * Only a successful wishlist change navigates. A load failure instead shows up through the
         * error flag in state.
         */
        override fun invoke(action: Action, effect: Effect, state: State): Navigation? =
            when (effect) {
                is Effect.WishListAdded -> Navigation.ShowWishListAdded
                is Effect.WishListRemoved -> Navigation.ShowWishListRemoved
                else -> null
            }
    }

    // Starts the store with a single LoadProducts, so the first load uses the brand in the initial
    // state.
    internal class InitialActionProvider : () -> Observable<Action> {
        override fun invoke(): Observable<Action> {
            return Observable.just(Action.LoadProducts)
        }
    }
}
