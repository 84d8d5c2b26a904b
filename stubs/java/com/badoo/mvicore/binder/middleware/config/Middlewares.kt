// Stand-in for MVICore's middleware registry (com.badoo.mvicore), which no registry serves: the
// configurations that wrapWithMiddleware applies, in order. Empty unless the app adds one.
package com.badoo.mvicore.binder.middleware.config

object Middlewares {
    val configurations: MutableList<MiddlewareConfiguration> = mutableListOf()
}
