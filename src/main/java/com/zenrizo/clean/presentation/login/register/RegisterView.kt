/*
 * Contract for a screen that emits style-selection intents, renders the style feature's state and
 * shows a generic error.
 */
package com.zenrizo.clean.presentation.login.register

import io.reactivex.Observable

interface RegisterView {

    fun getWishes(): Observable<SelectStylesFeature.SelectStylesIntent>

    fun render(viewModel: SelectStylesFeature.State)
    fun showError(error: ScreenError)

    enum class ScreenError {
        GENERIC_ERROR
    }
}
