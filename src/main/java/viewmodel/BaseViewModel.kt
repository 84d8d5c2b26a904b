package viewmodel

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * A screen's store: each wish becomes an action, the actor turns an action (with the current state)
 * into effects, the reducer folds each effect into the state, and the navigation mapper turns an
 * action and effect into a one-off navigation event; the follow-up mapper may chain a next action.
 * The initial action runs as soon as it is built.
 * Subscribers get the latest state first.
 */
open class BaseViewModel<Wish : Any, Action : Any, Effect : Any, State : Any, Navigation : Any>(
    initialState: State,
    initialAction: () -> Observable<out Action> = { Observable.empty() },
    private val wishMapper: (Wish) -> Action,
    private val actor: (State, Action) -> Observable<out Effect>,
    private val reducer: (State, Effect) -> State,
    private val navigationMapper: (Action, Effect, State) -> Navigation? = { _, _, _ -> null },
    private val followUpMapper: (Action, Effect, State) -> Action? = { _, _, _ -> null }
) : ObservableSource<State>, Consumer<Wish>, Disposable {

    private val actions = PublishRelay.create<Action>()
    private val states = BehaviorRelay.createDefault(initialState)
    private val navigations = PublishRelay.create<Navigation>()
    private val disposables = CompositeDisposable()

    init {
        disposables.add(actions.flatMap { action -> actor(states.value!!, action).map { action to it } }
            .subscribe { (action, effect) -> onEffect(action, effect) })
        disposables.add(initialAction().subscribe { actions.accept(it) })
    }

    @Synchronized
    private fun onEffect(action: Action, effect: Effect) {
        val state = reducer(states.value!!, effect)
        states.accept(state)
        navigationMapper(action, effect, state)?.let { navigations.accept(it) }
        followUpMapper(action, effect, state)?.let { actions.accept(it) }
    }

    val state: State get() = states.value!!

    override fun accept(wish: Wish) {
        actions.accept(wishMapper(wish))
    }

    override fun subscribe(observer: Observer<in State>) {
        states.subscribe(observer)
    }

    fun navigation(): ObservableSource<Navigation> = navigations

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}
