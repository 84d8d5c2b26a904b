package app.mvi

import io.reactivex.Flowable as h_2
import io.reactivex.functions.Consumer as e_2

abstract class BaseViewModel<State : Any, Wish : Any, News : Any> :
    h_2<State>(), e_2<Wish>
