package presenter

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * A screen's store: each intent becomes an action; the effect handler turns the action, with the
 * state it meets, into effects; the reducer applies each effect to the state, and the side effect
 * mapper turns an action and its effect into a one-off event for the view (news). The initial
 * actions run as soon as the presenter is made. Subscribers get the latest state first.
 */
open class BasePresenter<Intent : Any, Action : Any, Effect : Any, State : Any, SideEffect : Any>(
    initialState: State,
    initialActionProvider: () -> Observable<Action>,
    private val intentToAction: (Intent) -> Action,
    effectHandler: (State, Action) -> Observable<out Effect>,
    private val reducer: (State, Effect) -> State,
    private val sideEffectMapper: (Action, Effect, State) -> SideEffect?
) : ObservableSource<State>, Consumer<Intent>, Disposable {

    private val actions = PublishRelay.create<Action>()
    private val states = BehaviorRelay.createDefault(initialState)
    private val sideEffects = PublishRelay.create<SideEffect>()
    private val disposables = CompositeDisposable()

    init {
        disposables.add(actions
            .flatMap { action -> effectHandler(states.value!!, action).map { effect -> action to effect } }
            .subscribe { (action, effect) -> onEffect(action, effect) })
        disposables.add(initialActionProvider().subscribe(actions))
    }

    @Synchronized
    private fun onEffect(action: Action, effect: Effect) {
        val state = reducer(states.value!!, effect)
        states.accept(state)
        sideEffectMapper(action, effect, state)?.let(sideEffects::accept)
    }

    override fun subscribe(observer: Observer<in State>) {
        states.subscribe(observer)
    }

    override fun accept(intent: Intent) {
        actions.accept(intentToAction(intent))
    }

    fun news(): ObservableSource<SideEffect> = sideEffects

    /** Stops handling actions; states and news no longer change. */
    fun clear() {
        disposables.clear()
    }

    override fun dispose() = clear()

    override fun isDisposed() = disposables.size() == 0
}
