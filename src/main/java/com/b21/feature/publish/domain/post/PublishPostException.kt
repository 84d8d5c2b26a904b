/*
 * Errors a post publish can fail with: Default wraps either a message or a cause, and
 * TooMuchHashtags is one shared instance carrying neither.
 */
package com.b21.feature.publish.domain.post

sealed class PublishPostException : Exception {

    private constructor() : super()

    private constructor(message: String) : super(message)

    private constructor(ex: Throwable) : super(ex)

    class Default : PublishPostException {

        constructor(message: String) : super(message) {
        }

        constructor(ex: Throwable) : super(ex){
        }
    }

    object TooMuchHashtags : PublishPostException()

}
