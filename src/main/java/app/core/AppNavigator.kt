package app.core

/**
 * The application's own entry: resetComponent drops the dependency graph, so the next access
 * builds a new one (after a logout, for one).
 */
interface AppNavigator {
    fun resetComponent()
}
