/*
 * Rethrows each stream error wrapped in a RuntimeException.
 */
package com.b21.feature.filterpostsections.presentation

internal object ErrorThrower : (Throwable) -> Unit {
    override fun invoke(e: Throwable): Unit = throw RuntimeException(e)
}
