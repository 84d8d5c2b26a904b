package app.mvi

import nm.h_2
import um.e_2

abstract class BaseViewModel<State : Any, Wish : Any, News : Any> :
    h_2<State>(), e_2<Wish>
