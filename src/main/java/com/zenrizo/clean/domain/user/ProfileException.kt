/*
 * Sealed exception whose private constructors limit subclasses to Default, which wraps a cause or
 * a message, and the message-less singleton ProfileDoesNotExist.
 */
package com.zenrizo.clean.domain.user

sealed class ProfileException : Exception {

    private constructor() : super()
    private constructor(ex: Throwable) : super(ex)
    private constructor(message: String) : super(message)

    class Default : ProfileException {
        constructor(ex: Throwable) : super(ex)
        constructor(message: String) : super(message)
    }

    object ProfileDoesNotExist : ProfileException()
}
