/*
 * Wires up the brand search screen. It starts from an empty, loading state with REGULAR status and
 * sends an empty-query action first. Each intent maps one-to-one to the matching action, and
 * MviViewModel receives the middleware and reducer.
 */
package app.torrinex

import app.abtest.SuperlinksRewardsStatus
import app.profiles.ContestType
import brand.filter.BrandQueryHandler
import io.reactivex.Scheduler
import mvi.MviViewModel

open class PelvaVikViewModel(
    getBrandInteractor: BrandQueryHandler,
    superLinksABTestUseCase: SuperlinksRewardsStatus,
    main: Scheduler
) : MviViewModel<PelvaVikState, PelvaVikIntent, PelvaVikAction, PelvaVikEffect>(
    initialState = PelvaVikState(emptyList(), true, "", ContestType.REGULAR),
    initialAction = InitialActionProvider(),
    intentToAction = { intent ->
        when (intent) {
            is PelvaVikIntent.NewQuery -> {
                PelvaVikAction.NewQuery(intent.query)
            }
        }
    },
    middleware = PelvaVikMiddleware(getBrandInteractor, superLinksABTestUseCase, main),
    reducer = PelvaVikReducer()
)
