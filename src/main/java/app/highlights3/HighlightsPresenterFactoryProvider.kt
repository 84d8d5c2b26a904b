package app.highlights3

interface HighlightsPresenterFactoryProvider {

    /**
     * Naming it getPresenterFactory3 avoids clashing with
     * FbBannerNavigatorFactoryProvider.getPresenterFactory in one class.
     */
    fun getPresenterFactory3(): HighlightsOutNavigator.Factory

}
