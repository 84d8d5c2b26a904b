// Stand-in for MVICore's BaseFeature (com.badoo.mvicore), which no registry serves. Written from
// this project's callers: wishes become actions, the actor turns each action into effects, the
// reducer folds each effect into the state, and the post processor and news publisher may answer
// an effect with a new action or a piece of news. Runs on RxJava 2.
package com.badoo.mvicore.feature

import io.reactivex.ObservableSource
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

open class BaseFeature<Wish : Any, Action : Any, Effect : Any, State : Any, News : Any>(
    initialState: State,
    bootstrapper: (() -> ObservableSource<out Action>)? = null,
    private val wishToAction: (Wish) -> Action,
    private val actor: (State, Action) -> ObservableSource<out Effect>,
    private val reducer: (State, Effect) -> State,
    private val postProcessor: ((Action, Effect, State) -> Action?)? = null,
    private val newsPublisher: ((Action, Effect, State) -> News?)? = null
) : Consumer<Wish>, ObservableSource<State>, Disposable {

    private val stateSubject = BehaviorSubject.createDefault(initialState)
    private val newsSubject = PublishSubject.create<News>()
    private val disposables = CompositeDisposable()

    /** The state after the last effect was reduced. */
    val state: State
        get() = stateSubject.value!!

    /** One-off events that are not part of the state. */
    val news: ObservableSource<News>
        get() = newsSubject

    init {
        if (bootstrapper != null) {
            disposables.add(Observable.wrap(bootstrapper.invoke()).subscribe { execute(it) })
        }
    }

    override fun accept(wish: Wish) {
        execute(wishToAction(wish))
    }

    private fun execute(action: Action) {
        if (isDisposed) return
        disposables.add(Observable.wrap(actor(state, action)).subscribe { effect -> onEffect(action, effect) })
    }

    // Effects may arrive on any thread; reducing one at a time keeps the state consistent.
    private fun onEffect(action: Action, effect: Effect) {
        val newState = synchronized(this) {
            reducer(state, effect).also { stateSubject.onNext(it) }
        }
        newsPublisher?.invoke(action, effect, newState)?.let { newsSubject.onNext(it) }
        postProcessor?.invoke(action, effect, newState)?.let { execute(it) }
    }

    override fun subscribe(observer: Observer<in State>) {
        stateSubject.subscribe(observer)
    }

    override fun dispose() {
        disposables.dispose()
    }

    override fun isDisposed(): Boolean = disposables.isDisposed
}
