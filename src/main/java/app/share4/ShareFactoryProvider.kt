package app.share4

/**
 * Supplies the factory that SharePresenterFactoryHolder.createPresenter hands the activity to.
 */
interface ShareFactoryProvider {
    fun getPresenterFactory2(): SharePresenter.Factory
}
