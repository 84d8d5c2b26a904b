package app.mvi

import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscriber

/**
 * A screen's store whose effects carry their own state change: each wish becomes an action (with
 * the current state), the action handler turns the action into effects, each effect is applied to
 * the state, and the reducer turns an action and effect into a piece of news. Subscribers get the
 * latest state first.
 */
open class MviViewModel<State : Any, Wish : Any, News : Any, Effect : (State) -> State, Action : Any>(
    initialState: State,
    private val actionTransformer: (Wish, State) -> Action?,
    actionHandler: (Action) -> Flowable<out Effect>,
    private val reducer: (Action?, Effect?, State) -> News?
) : Flowable<State>(), Consumer<Wish>, Disposable {

    private val actions = PublishRelay.create<Action>()
    private val states = BehaviorRelay.createDefault(initialState)
    private val newsRelay = PublishRelay.create<News>()
    private val disposables = CompositeDisposable()

    /**
     * A store that also starts with an action; a wish that the reducer maps to null gives no action.
     */
    constructor(
        initialState: State,
        initialAction: Action,
        reducer: (Wish, State) -> Action?,
        actionHandler: (Action) -> Flowable<out Effect>,
        recycleView: (Action?, Effect?, State) -> News? = { _, _, _ -> null }
    ) : this(initialState, reducer, actionHandler, recycleView) {
        actions.accept(initialAction)
    }

    init {
        disposables.add(actions.toFlowable(BackpressureStrategy.BUFFER)
            .flatMap { action -> actionHandler(action).map { effect -> action to effect } }
            .subscribe { (action, effect) -> onEffect(action, effect) })
    }

    @Synchronized
    private fun onEffect(action: Action, effect: Effect) {
        val state = effect(states.value!!)
        states.accept(state)
        reducer(action, effect, state)?.let { newsRelay.accept(it) }
    }

    fun news(): Flowable<News> = newsRelay.toFlowable(BackpressureStrategy.BUFFER)

    override fun accept(wish: Wish) {
        actionTransformer(wish, states.value!!)?.let(actions::accept)
    }

    override fun subscribeActual(subscriber: Subscriber<in State>) =
        states.toFlowable(BackpressureStrategy.LATEST).subscribe(subscriber)

    override fun dispose() = disposables.dispose()

    override fun isDisposed() = disposables.isDisposed
}
