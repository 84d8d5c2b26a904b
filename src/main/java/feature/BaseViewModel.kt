package feature

import com.badoo.mvicore.feature.ActorReducerFeature
import io.reactivex.Observable

/**
 * A screen feature without news: the actor turns each wish, with the current state, into effects,
 * and the reducer folds each effect into the state.
 */
open class BaseViewModel<State : Any, Wish : Any, Effect : Any>(
    initialState: State,
    actor: (State, Wish) -> Observable<out Effect>,
    reducer: (State, Effect) -> State
) : ActorReducerFeature<Wish, Effect, State, Nothing>(initialState, null, actor, reducer, null)
