/*
 * Throws any error from the session insert, wrapped in a RuntimeException.
 */
package com.zenrizo.clean.presentation.webview

internal object SessionErrorRethrower {
    fun rethrow(ignore: Throwable) {
        throw RuntimeException(ignore)
    }
}
