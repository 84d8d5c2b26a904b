package app.share4

/**
 * Supplies the factory that ShareOutNavigatorFactoryHolder.createNavigator hands the activity to.
 */
interface ShareFactoryProvider {
    fun getShareOutNavigatorFactory(): ShareOutNavigator.Factory
}
