package app.fbbanner

/**
 * Passed to FbBannerComponent.Builder.withDependencies to supply the presenter factory.
 */
interface FbBannerPresenterFactoryProvider {

    fun fbBannerPresenterFactory(): FbBannerPresenter.Factory

}
