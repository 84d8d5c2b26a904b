// Stand-in for MVICore's middleware base class (com.badoo.mvicore), which no registry serves: a
// consumer that wraps another one and is told when a named connection opens, carries an element
// and closes. Subclasses override the hooks; by default it only passes elements on.
package com.badoo.mvicore.binder.middleware.base

import io.reactivex.functions.Consumer

open class Middleware<Out, In>(protected val wrapped: Consumer<In>) : Consumer<In> {

    open fun onBind(connection: String) {
        (wrapped as? Middleware<*, *>)?.onBind(connection)
    }

    open fun onElement(connection: String, element: In) {
        @Suppress("UNCHECKED_CAST")
        (wrapped as? Middleware<In, In>)?.onElement(connection, element)
    }

    open fun onComplete(connection: String) {
        (wrapped as? Middleware<*, *>)?.onComplete(connection)
    }

    override fun accept(t: In) {
        wrapped.accept(t)
    }
}
