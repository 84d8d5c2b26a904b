/*
 * Username step contract: emits UserNameInput wishes as a stream and renders feature State.
 */
package com.zenrizo.clean.presentation.login.register

import io.reactivex.ObservableSource

interface SignUpView {

    val wishes: ObservableSource<UserNameInput>

    fun render(state: SignUpUserNameFeature.State)

    enum class ErrorType {
        UserNameExists,
        NetworkError,
        None
    }
}
