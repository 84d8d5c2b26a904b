package app.highlights3

import base.BaseActivity

interface HighlightsOutNavigator {

    fun showProduct(message: String)

    fun dismiss()

    /**
     * Builds a presenter for the given activity, like FbBannerNavigator.Factory.
     */
    interface Factory {

        fun create(activity: BaseActivity): HighlightsOutNavigator

    }

}
