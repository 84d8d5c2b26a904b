package app.fbbanner

import base.BaseActivity

interface FbBannerNavigator {

    fun show()

    fun bindText(title: String, body: String)

    fun dismiss()

    /**
     * Builds a navigator for the activity passed to create().
     */
    interface Factory {

        fun create(activity: BaseActivity): FbBannerNavigator

    }

}
