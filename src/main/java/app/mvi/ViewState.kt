/*
 * Private sealed wrapper for view-model states. WithInfo pairs a state with the action and
 * optional effect that produced it, while InitialState holds only a starting state. Both
 * subclasses write out value equality, hashing and toString over their own fields.
 */
package app.mvi

private sealed class ViewState<State : Any, Action : Any?, Effect : ((State?) -> State?)> {
    abstract val state: State

    class WithInfo<State : Any, Action : Any?, Effect : ((State?) -> State?)>(override val state: State,
                                                                              val action: Action,
                                                                              val effect: Effect?) :
        ViewState<State, Action, Effect>() {
        val currentState: State
            get() = state

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is WithInfo<*, *, *> -> false
                state != other.state -> false
                action != other.action -> false
                effect != other.effect -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            // Kotlin's nullable hashCode gives 0 for null, so a state hash of 5 with a null action
            // and effect yields (5*31+0)*31+0 = 4805.
            return (state.hashCode() * 31 + action.hashCode()) * 31 + effect.hashCode()
        }

        override fun toString(): String {
            return "WithInfo(state=$state, action=$action, effect=$effect)"
        }
    }

    /**
     * Using Nothing for Action and Effect means an InitialState can never carry an action or an
     * effect.
     */
    class InitialState<State : Any>(override val state: State) :
        ViewState<State, Nothing, Nothing>() {

        override fun equals(other: Any?): Boolean {
            return when {
                this === other -> true
                other !is InitialState<*> -> false
                state != other.state -> false
                else -> true
            }
        }

        override fun hashCode(): Int {
            return state.hashCode()
        }

        override fun toString(): String {
            return "InitialState(state=$state)"
        }

    }
}
