/*
 * Throws any stream error again, wrapped as the cause of a RuntimeException.
 */
package com.b21.feature.discover.presentation

internal object DiscoverPresenterErrorHandler {
    fun rethrow(e: Throwable): Unit {
        throw RuntimeException(e)
    }
}
