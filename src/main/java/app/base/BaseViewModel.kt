package app.base

import io.reactivex.Observable
import mvi.MviViewModel

/**
 * A list screen's store: view actions become actions, the middleware turns them into effects and
 * the reducer folds those into the state. The initial side effect supplies the first actions.
 */
open class BaseViewModel<State : Any, ViewAction : Any, Action : Any, Effect : Any>(
    initialState: State,
    initialSideEffect: () -> Observable<Action>,
    viewActionTransformer: (ViewAction) -> Action,
    middleware: (State, Action) -> Observable<out Effect>,
    reducer: (State, Effect) -> State
) : MviViewModel<State, ViewAction, Action, Effect>(
    initialState,
    initialSideEffect,
    viewActionTransformer,
    middleware,
    reducer
)
