/*
 * Wraps an RxJava Consumer. accept forwards every element to the wrapped consumer, while connect,
 * disconnect and dispatch pass down through nested wrappers. innerMost is found once, lazily, then
 * cached.
 */
package consumers

import connections.Connection
import io.reactivex.functions.Consumer

internal abstract class ConsumerWrapper<Out, In>(
    protected val wrapped: Consumer<In>
) : Consumer<In> {

    // The first consumer down the chain that is not itself a wrapper
    protected val innerMost: Consumer<In> by lazy {
        var consumer = wrapped
        while (consumer is ConsumerWrapper<*, *>) {
            consumer = (consumer as ConsumerWrapper<Out, In>).wrapped
        }
        consumer
    }

    override fun accept(element: In) {
        wrapped.accept(element)
    }

    /**
     * The default only forwards to an inner wrapper. If the wrapped consumer is a plain Consumer,
     * the call does nothing.
     */
    open fun connect(connection: Connection<Out, In>) {
        if (wrapped is ConsumerWrapper<*, *>) {
            (wrapped as ConsumerWrapper<Out, In>).connect(connection)
        }
    }

    open fun disconnect(connection: Connection<Out, In>) {
        if (wrapped is ConsumerWrapper<*, *>) {
            (wrapped as ConsumerWrapper<Out, In>).disconnect(connection)
        }
    }

    open fun dispatch(connection: Connection<Out, In>, element: In) {
        if (wrapped is ConsumerWrapper<*, *>) {
            (wrapped as ConsumerWrapper<Out, In>).dispatch(connection, element)
        }
    }
}
