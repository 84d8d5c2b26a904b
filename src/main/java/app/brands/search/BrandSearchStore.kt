/*
 * Wires the brand search pieces into a Store that starts in LoadingState, with an empty-query
 * UpdateQuery as bootstrapper. Intents become actions through WishToActionMapper, the actor yields
 * effects, and EffectToActionMapper may chain follow-up actions.
 */
package app.brands.search

import app.mvi.Store
import brand.filter.BrandFilterUseCase
import io.reactivex.Scheduler

open class BrandSearchStore(brandsUseCase: BrandFilterUseCase,
                        main: Scheduler,
                        computation: Scheduler
) : Store<SearchIntent, BrandsState, Effect, BrandSearchAction>(
        initialState = BrandsState.LoadingState,
        bootstrapper = BrandSearchAction.UpdateQuery(""),
        wishToAction = WishToActionMapper(),
        actor = BrandSearchActor(brandsUseCase,
                                           main,
                                           computation),
        effectToAction = EffectToActionMapper()
)
