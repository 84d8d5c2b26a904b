/*
 * Keeps one process-wide, mutable list of middleware configurations. getMiddlewares returns that
 * live list itself, not a copy.
 */
package app.middleware

object MiddlewareRegistry {
    private val middlewares = mutableListOf<MiddlewareConfiguration>()

    fun getMiddlewares() = middlewares
}
