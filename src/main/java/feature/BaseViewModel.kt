package feature

import com.badoo.mvicore.feature.ActorReducerFeature
import io.reactivex.Observable

/**
 * A screen's store in its plainest form: the actor turns each wish (with the current state) into
 * effects and the reducer folds each effect into the state. Subscribers get the latest state first.
 */
open class BaseViewModel<State : Any, Wish : Any, Effect : Any>(
    initialState: State,
    actor: (State, Wish) -> Observable<out Effect>,
    reducer: (State, Effect) -> State
) : ActorReducerFeature<Wish, Effect, State, Nothing>(
    initialState = initialState,
    actor = actor,
    reducer = reducer
)
