/*
 * Builds the discover feature from an Initial state, Load as the start action, DiscoverReducer
 * turning wishes into actions and DiscoverActor turning actions into effects; the main scheduler
 * goes to the actor for delivering effects.
 */
package app.discover

import app.analytics2.NavigationTracker
import mvi.Feature
import app.profile.SelfUseCase
import app.profiles.DiscoverUsersInteractor
import io.reactivex.Scheduler

open class DiscoverStore(
    getDiscoverUsersUseCase: DiscoverUsersInteractor,
    meUseCase: SelfUseCase,
    navigationEventManager: NavigationTracker,
    private val main: Scheduler
) : Feature<DiscoverState, DiscoverWish, DiscoverAction, ButtonersEffect>(
    initialState = DiscoverState.Initial,
    start = DiscoverAction.Load,
    reducer = DiscoverReducer(),
    actor = DiscoverActor(getDiscoverUsersUseCase, meUseCase, navigationEventManager, main)
) {


}
