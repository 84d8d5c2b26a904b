/*
 * Sealed exception whose private constructors limit subclasses to Default, which wraps a cause or
 * a message, and two message-less singletons, PostDoesNotExist and IsBlacklistedHashtag.
 */
package com.zenrizo.clean.domain.post

sealed class UserlineException : Exception {

    private constructor() : super()
    private constructor(ex: Throwable) : super(ex)
    private constructor(message: String) : super(message)

    class Default : UserlineException {
        constructor(ex: Throwable) : super(ex)
        constructor(message: String) : super(message)
    }

    object PostDoesNotExist : UserlineException()
    object IsBlacklistedHashtag : UserlineException()
}
