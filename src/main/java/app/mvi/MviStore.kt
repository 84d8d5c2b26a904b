package app.mvi

import io.reactivex.Flowable

/**
 * A store without news: the bootstrapper maps each wish with the current state to an action (or
 * none), the actor turns the action into effects, and each effect gives the next state. The
 * initial action, if any, is dispatched at once.
 */
abstract class MviStore<State : Any, Action : Any, Wish : Any, Effect : (State) -> State>(
    initialState: State,
    initialAction: Action?,
    bootstrapper: (Wish, State) -> Action?,
    actor: (Action) -> Flowable<out Effect>
) : BaseFeature<State, Wish, Nothing, Effect, Action>(initialState, initialAction, bootstrapper, actor)
