/*
 * Contract the presenter drives: the view supplies a stream of user intents and receives states
 * and one-off commands.
 */
package com.b21.feature.rewards.presentation.invoice

import io.reactivex.Observable

interface InvoiceView {

    val cyvoRa: Observable<ViewIntent>

    fun render(state: InvoiceState)

    fun showErrorMessage()

    fun closeScreen()

    sealed class ViewIntent {

        object OpenSuperlinksIntent : ViewIntent()

        object LoadIntent : ViewIntent()

        object AcceptIntent : ViewIntent()
    }
}
