// Stand-in for MVICore's StandaloneMiddleware (com.badoo.mvicore), which no registry serves: runs
// a middleware outside a binder, as one connection named after the wrapped consumer.
package com.badoo.mvicore.binder.middleware.base

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class StandaloneMiddleware<In>(
    private val wrappedMiddleware: Middleware<In, In>,
    name: String? = null,
    postfix: String? = null
) : Consumer<In>, Disposable {

    private val connection = listOfNotNull(name ?: wrappedMiddleware.javaClass.name, postfix).joinToString(".")
    @Volatile private var completed = false

    init {
        wrappedMiddleware.onBind(connection)
    }

    override fun accept(t: In) {
        wrappedMiddleware.onElement(connection, t)
        wrappedMiddleware.accept(t)
    }

    override fun dispose() {
        if (!completed) {
            completed = true
            wrappedMiddleware.onComplete(connection)
        }
    }

    override fun isDisposed(): Boolean = completed
}
