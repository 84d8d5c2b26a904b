package app.push.inject

/**
 * implement / extend this interface in ActivityComponent
 */
interface OutNavigatorProvider {

    /**
     * ActivityComponent extends this interface to expose the navigator.
     */
    fun getOutNavigator(): OutNavigator

}
