package mvi

import io.reactivex.Observable
import presenter.BasePresenter

/**
 * A screen's store without one-off events: intents become actions, the middleware turns each action
 * (with the state it meets) into effects, and the reducer applies them. The initial actions run
 * at once.
 */
open class MviViewModel<State : Any, Intent : Any, Action : Any, Effect : Any>(
    initialState: State,
    initialAction: () -> Observable<Action>,
    intentToAction: (Intent) -> Action,
    middleware: (State, Action) -> Observable<out Effect>,
    reducer: (State, Effect) -> State
) : BasePresenter<Intent, Action, Effect, State, Nothing>(
    initialState,
    initialAction,
    intentToAction,
    middleware,
    reducer,
    { _, _, _ -> null }
) {

    /** Stops the store; the screen calls it when it goes away. */
    fun unsubscribe() = clear()
}
