package app.mvi

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * A store of State: each wish is mapped with the current state to an action (or none), the action
 * processor turns the action into effects, and each effect, being a reducer, gives the next state.
 * After each effect the event mapper may emit news and the refresher may dispatch another action.
 * The initial action, if any, is dispatched at once.
 */
abstract class BaseFeature<State : Any, Wish : Any, News : Any, Effect : (State) -> State, Action : Any>(
    initialState: State,
    initialAction: Action?,
    private val reducer: (Wish, State) -> Action?,
    private val actionProcessor: (Action) -> Flowable<out Effect>,
    private val refresher: ((Action?, Effect?, State) -> Action?)? = null,
    private val eventMapper: ((Action?, Effect?, State) -> News?)? = null
) : Observable<State>(), Consumer<Wish>, Disposable {

    private val states = BehaviorRelay.createDefault(initialState)
    private val newsRelay = PublishRelay.create<News>()
    private val actions = PublishRelay.create<Action>().toSerialized()
    private val disposable: Disposable = actions
        .flatMap { action -> actionProcessor(action).toObservable().map { effect -> action to effect } }
        .subscribe { (action, effect) -> onEffect(action, effect) }

    val news: Observable<News> get() = newsRelay

    init {
        initialAction?.let { actions.accept(it) }
    }

    fun news(): Observable<News> = newsRelay

    val state: State get() = states.value!!

    @Synchronized
    private fun onEffect(action: Action, effect: Effect) {
        val newState = effect(states.value!!)
        states.accept(newState)
        eventMapper?.invoke(action, effect, newState)?.let { newsRelay.accept(it) }
        refresher?.invoke(action, effect, newState)?.let { actions.accept(it) }
    }

    override fun accept(wish: Wish) {
        reducer(wish, states.value!!)?.let { actions.accept(it) }
    }

    override fun subscribeActual(observer: Observer<in State>) {
        states.subscribe(observer)
    }

    override fun dispose() = disposable.dispose()

    override fun isDisposed(): Boolean = disposable.isDisposed
}
