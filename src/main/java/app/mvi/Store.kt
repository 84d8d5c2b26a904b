package app.mvi

import io.reactivex.Flowable

/**
 * A BaseFeature that sends no news: wishes become actions, the actor turns each action into
 * effects, and after each effect effectToAction may start the next action.
 */
open class Store<Wish : Any, State : Any, Effect : (State) -> State, Action : Any>(
    initialState: State,
    bootstrapper: Action?,
    wishToAction: (Wish, State) -> Action?,
    actor: (Action) -> Flowable<out Effect>,
    effectToAction: ((Action?, Effect?, State) -> Action?)? = null
) : BaseFeature<State, Wish, Nothing, Effect, Action>(
    initialState, bootstrapper, wishToAction, actor, effectToAction
)
