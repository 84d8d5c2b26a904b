package store

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.functions.Consumer

/**
 * A screen store: each view action is mapped to an action, the processor turns an action into
 * effects, and the reducer folds each effect into the state. After an effect is reduced,
 * navigationMapper may publish a piece of news and actionFollowUpMapper may start the next
 * action. The initial actions start as soon as the store is made. Subscribers get the latest state
 * first.
 */
open class Store<ViewAction : Any, Action : Any, Effect : Any, State : Any, News : Any>(
    initialState: State,
    initialAction: () -> Observable<Action>,
    private val actionMapper: (ViewAction) -> Action,
    processor: (State, Action) -> Observable<out Effect>,
    reducer: (State, Effect) -> State,
    actionFollowUpMapper: (Action, Effect, State) -> Action? = { _, _, _ -> null },
    navigationMapper: (Action, Effect, State) -> News? = { _, _, _ -> null },
) : ObservableSource<State>, Consumer<ViewAction> {

    private val states = BehaviorRelay.createDefault(initialState)
    private val actions = PublishRelay.create<Action>().toSerialized()
    private val newsRelay = PublishRelay.create<News>()

    val news: ObservableSource<News> = newsRelay

    init {
        actions
            .flatMap { action -> processor(states.value!!, action).map { effect -> action to effect } }
            .subscribe { (action, effect) ->
                val state = reducer(states.value!!, effect)
                states.accept(state)
                navigationMapper(action, effect, state)?.let(newsRelay::accept)
                actionFollowUpMapper(action, effect, state)?.let(actions::accept)
            }
        initialAction().subscribe(actions)
    }

    override fun accept(viewAction: ViewAction) {
        actions.accept(actionMapper(viewAction))
    }

    override fun subscribe(observer: Observer<in State>) {
        states.subscribe(observer)
    }
}
