/*
 * Turns every error it receives into a thrown RuntimeException wrapping it.
 */
package com.b21.feature.highlights.presentation.weekly

import io.reactivex.functions.Consumer

internal object ErrorRethrower : Consumer<Throwable> {
    override fun accept(throwable: Throwable): Unit = throw RuntimeException(throwable)
}
