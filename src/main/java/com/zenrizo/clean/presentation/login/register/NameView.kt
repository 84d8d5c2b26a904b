/*
 * Contract for the name screen: Events go out as wishes and state comes in through render.
 */
package com.zenrizo.clean.presentation.login.register

import io.reactivex.ObservableSource

interface NameView {
    val wishes: ObservableSource<Event>
    fun render(viewModel: NameFeature.State)
}
