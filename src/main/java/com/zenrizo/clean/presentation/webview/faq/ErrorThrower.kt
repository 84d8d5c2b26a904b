/*
 * Turns any error it receives into a thrown RuntimeException that wraps it as the cause.
 */
package com.zenrizo.clean.presentation.webview.faq

internal object ErrorThrower : (Throwable) -> Unit {
    override fun invoke(e: Throwable) = throw RuntimeException(e)
}
