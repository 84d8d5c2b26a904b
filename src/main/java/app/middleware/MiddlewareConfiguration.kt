/*
 * Optionally wraps an Rx Consumer using a list of factories. The factories are applied only when
 * the condition is null or equals the target being checked.
 */
package app.middleware

import consumers.ConsumerWrapper

import io.reactivex.functions.Consumer

data class MiddlewareConfiguration(
    private val condition: Any? = null,
    private var factories: List<(Consumer<*>) -> ConsumerWrapper<Any, *>?>? = null
) {

    @Suppress("UNCHECKED_CAST")
    fun <T> wrapConsumer(
        consumerToWrap: Consumer<T>,
        targetToCheck: Any,
        name: String,
        standalone: Boolean
    ): Consumer<T> {
        // The first factory that yields a wrapper is used; otherwise the consumer is returned as is
        return if (condition?.equals(targetToCheck) != false) {
            // Every factory is called, and every wrapper a factory yields is built. The first
            // non-null result wins; a null list or no hits returns the original consumer.
            factories?.map { val item = it(consumerToWrap) ?: return@map null
                    (item as ConsumerWrapper<T, *>).wrapConsumer(
                        name,
                        standalone
                    )
                }?.firstOrNull { null != it } ?: consumerToWrap
        } else {
            consumerToWrap
        }
    }
}
