/*
 * Error callback that wraps whatever Throwable it receives in a RuntimeException and throws it.
 */
package com.b21.feature.publish.presentation.publish

import io.reactivex.functions.Consumer

object ErrorRethrower : Consumer<Throwable> {
    override fun accept(o: Throwable?) { rethrow(o) }
    private fun rethrow(t: Throwable?): Unit = throw RuntimeException(t)
}
