package com.b21.feature.highlights.presentation

import app.model.Page
import app.model.Response
import app.product.tagging.SuperlinkTagCoordinator
import brand.Brand
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import tagging.pelvavik.adapter.BrandItem

/**
 * The initial page has no next link, so scrolling requests nothing until the first page is saved.
 */
class BrandsViewModel(
    main: Scheduler,
    brandsUseCase: SuperlinkTagCoordinator
) : viewmodel.BaseViewModel<BrandsViewModel.ViewEvent, BrandsViewModel.Action, BrandsViewModel.Effect, BrandsViewModel.State, Nothing>(
    State(
        Page(listOf(), null, null),
        loading = false,
        error = false),
    InitialActionSource(),
    ViewEventMapper,
    BrandsMiddleware(main, brandsUseCase),
    EffectReducer()
) {

    data class State(
        val brands: Page<List<BrandItem>>,
        val loading: Boolean,
        val error: Boolean
    )

    sealed class Action {
        object Retry : Action()
        object LoadBrands : Action()
        data class RecyclerViewScroll(val position: Int) : Action()
        data class SelectBrand(val id: String) : Action()
    }

    sealed class Effect {
        object Loading : Effect()
        object Error : Effect()
        data class SaveBrands(val brands: Page<List<BrandItem>>) : Effect()
        data class SelectBrand(val id: String) : Effect()
    }

    sealed class ViewEvent {
        object Retry : ViewEvent()
        data class RecyclerViewScroll(val position: Int) : ViewEvent()
        data class ClickBrand(val id: String) : ViewEvent()
    }

    object ViewEventMapper : (ViewEvent) -> Action {
        override operator fun invoke(event: ViewEvent): Action = when (event) {
            is ViewEvent.Retry -> Action.Retry
            is ViewEvent.RecyclerViewScroll -> Action.RecyclerViewScroll(event.position)
            is ViewEvent.ClickBrand -> Action.SelectBrand(event.id)
        }
    }

    class InitialActionSource : () -> Observable<Action> {
        /**
         * LoadBrands is emitted once at start.
         */
        override fun invoke(): Observable<Action> = Observable.just(Action.LoadBrands)
    }

    class EffectReducer : (State, Effect) -> State {
        /**
         * Selecting toggles. The clicked brand flips its flag and every other brand is cleared, so
         * at most one stays selected. Clicking the selected brand again leaves none selected. A
         * saved page keeps the brand selected in the current state.
         */
        override operator fun invoke(state: State, effect: Effect): State = when (effect) {
            is Effect.Loading -> state.copy(loading = true, error = false)
            is Effect.SaveBrands -> state.copy(brands = effect.brands.copy(data = effect.brands.data.map { BrandItem(it.brand, state.brands.data.any { s -> s.selected && s.brand.id == it.brand.id }) }), loading = false, error = false)
            is Effect.Error -> state.copy(loading = false, error = true)
            is Effect.SelectBrand -> state.copy(brands = state.brands.copy(data = state.brands.data.map { BrandItem(it.brand, it.brand.id == effect.id && !it.selected)}))
        }
    }

    class BrandsMiddleware(private val main: Scheduler, private val brandsUseCase: SuperlinkTagCoordinator) :
        (State, Action) -> Observable<out Effect> {
        override operator fun invoke(state: State, action: Action): Observable<out Effect> =
            when (action) {

                is Action.LoadBrands -> brandsUseCase.loadSuperlinkTags()
                    .map(BrandsResponseMapper(state))
                    .observeOn(main)
                    .startWith(Effect.Loading)

                is Action.RecyclerViewScroll -> {
                    // Request the next page once the list is scrolled within four items of its end
                    state.brands.next?.takeIf {
                        // With 20 items loaded, positions 16 and up request the next page. A null
                        // next page requests nothing.
                        state.brands.data.size - 4 <= action.position
                    }?.let(brandsUseCase::openSuperlink)
                    // Paging emits no effect here. New brands reach the state only through a later
                    // SaveBrands.
                    Flowable.empty()
                }

                is Action.SelectBrand -> Flowable.just(Effect.SelectBrand(action.id))

                is Action.Retry -> {
                    brandsUseCase.saveSuperlinkTag()
                    Flowable.empty()
                }
            }.toObservable()

        private class BrandsResponseMapper(val state: State) : (Response<Page<List<Brand>>, Boolean>) -> Effect {
            override operator fun invoke(response: Response<Page<List<Brand>>, Boolean>): Effect {

                // This uses the state captured when LoadBrands was handled, so a selection made
                // later is not seen here: the reducer carries the current selection into the new
                // page. With no selected item, every loaded brand starts unselected.
                val selected = state.brands.data.firstOrNull { it.selected }

                // A response without a payload becomes Error, which keeps the brands already
                // shown.
                return response.payload?.let { brands ->
                    Effect.SaveBrands(Page(brands.data.map { BrandItem(it, selected?.let { s -> it.id == s.brand.id } ?: false)}, brands.next, brands.previous))
                } ?: Effect.Error
            }
        }
    }
}
