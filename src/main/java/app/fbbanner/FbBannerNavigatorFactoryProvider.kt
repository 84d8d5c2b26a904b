package app.fbbanner

/**
 * Passed to FbBannerComponent.Builder.withDependencies to supply the navigator factory.
 */
interface FbBannerNavigatorFactoryProvider {

    fun fbBannerNavigatorFactory(): FbBannerNavigator.Factory

}
