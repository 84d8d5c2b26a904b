/*
 * Contract between the buttoners view and its presenter: states go into render, and user intents
 * come out of wishes.
 */
package com.b21.feature.discover.buttoners

import app.profiles.User
import app.discover.DiscoverState
import io.reactivex.ObservableSource

interface ButtonersView {
    sealed class Wish {
        /**
         * The position is the last visible adapter index, which counts the header.
         */
        data class RecyclerViewScroll(val position: Int) : Wish()
        object Refresh : Wish()
        object DiscoverAllClick : Wish()
        data class UserClick(val user: User, val position: Int) : Wish()
    }

    fun render(state: DiscoverState)
    val wishes: ObservableSource<Wish>
}
