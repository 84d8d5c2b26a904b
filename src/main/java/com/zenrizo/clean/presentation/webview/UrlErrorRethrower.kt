/*
 * Throws any error from the URL insert, wrapped in a RuntimeException.
 */
package com.zenrizo.clean.presentation.webview

internal object UrlErrorRethrower {
    fun rethrow(ignore: Throwable) {
        throw RuntimeException(ignore)
    }
}
