// Stand-in for MVICore's middleware configuration (com.badoo.mvicore), which no registry serves:
// wraps the consumers whose target matches the condition with each factory's middleware.
package com.badoo.mvicore.binder.middleware.config

import com.badoo.mvicore.binder.middleware.base.Middleware
import io.reactivex.functions.Consumer

class MiddlewareConfiguration(
    private val condition: (target: Any, name: String?) -> Boolean,
    private val factories: List<(Consumer<Any?>) -> Middleware<Any?, Any?>>
) {
    @Suppress("UNCHECKED_CAST")
    fun <T> applyOn(consumerToWrap: Consumer<T>, targetToCheck: Any, name: String?, standalone: Boolean): Consumer<T> {
        if (!condition(targetToCheck, name)) return consumerToWrap
        var current = consumerToWrap as Consumer<Any?>
        for (factory in factories) {
            current = factory(current)
        }
        return current as Consumer<T>
    }
}
