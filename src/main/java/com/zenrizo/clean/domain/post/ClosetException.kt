/*
 * Sealed exception whose private constructors limit subclasses to Default, which wraps a cause or
 * a message, and the message-less singleton ClosetDoesNotExist.
 */
package com.zenrizo.clean.domain.post

sealed class ClosetException : Exception {

    private constructor() : super()
    private constructor(ex: Throwable) : super(ex)
    private constructor(message: String) : super(message)

    class Default : ClosetException {
        constructor(ex: Throwable) : super(ex)
        constructor(message: String) : super(message)
    }

    object ClosetDoesNotExist : ClosetException()
}
