/*
 * Wraps a state reducer with an optional action and effect; either it returns a fixed state, or
 * the effect itself is the reducer.
 */
package app.mvi

internal class Transition<State : Any, Action : Any, Effect : (State) -> State> private constructor(
    val reduce: (State) -> State,
    val action: Action?,
    val effect: Effect?
) {

    constructor(state: State) : this(reduce = { state }, action = null, effect = null)

    constructor(action: Action, effect: Effect) : this(
        reduce = effect,
        action = action,
        effect = effect
    )
}
