package mvi

import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import org.reactivestreams.Subscriber

/**
 * A screen's state machine. Each wish is mapped, with the current state, to an action (or to none);
 * the actor turns each action into effects, and each effect maps the previous state to the next.
 * The start action runs at construction. Subscribers get the latest state, then every new one.
 */
open class Feature<State : Any, Wish : Any, Action : Any, Effect : (State) -> State>(
    initialState: State,
    start: Action,
    private val reducer: (Wish, State) -> Action?,
    actor: (Action) -> Flowable<out Effect>
) : Flowable<State>(), Consumer<Wish> {

    private val states = BehaviorProcessor.createDefault(initialState)
    private val actions = PublishProcessor.create<Action>().toSerialized()

    init {
        actions.flatMap { actor(it) }
            .subscribe { effect -> states.onNext(effect(states.value!!)) }
        actions.onNext(start)
    }

    override fun accept(wish: Wish) {
        reducer(wish, states.value!!)?.let { actions.onNext(it) }
    }

    override fun subscribeActual(subscriber: Subscriber<in State>) {
        states.subscribe(subscriber)
    }
}
