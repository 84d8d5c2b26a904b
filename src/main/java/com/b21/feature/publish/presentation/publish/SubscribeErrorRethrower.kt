/*
 * Error callback for the search subscription: it rethrows any Throwable wrapped in a
 * RuntimeException.
 */
package com.b21.feature.publish.presentation.publish

import io.reactivex.functions.Consumer

object SubscribeErrorRethrower : Consumer<Throwable> {
    override fun accept(o: Throwable?) { rethrow(o) }
    private fun rethrow(t: Throwable?): Unit = throw RuntimeException(t)
}
