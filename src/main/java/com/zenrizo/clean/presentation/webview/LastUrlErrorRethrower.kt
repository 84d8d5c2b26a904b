/*
 * Throws any error from the last-URL time update, wrapped in a RuntimeException.
 */
package com.zenrizo.clean.presentation.webview

internal object LastUrlErrorRethrower {
    fun rethrow(ignore: Throwable) {
        throw RuntimeException(ignore)
    }
}
