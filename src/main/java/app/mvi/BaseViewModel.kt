/*
 * Abstract base view model that is a Flowable emitting State and a Consumer of Wish values.
 */
package app.mvi

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

abstract class BaseViewModel<State : Any, Wish : Any, News : Any> :
    Flowable<State>(), Consumer<Wish>
