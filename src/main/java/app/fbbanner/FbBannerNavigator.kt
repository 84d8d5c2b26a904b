package app.fbbanner

import base.BaseActivity

interface FbBannerNavigator {

    fun showFacebookFriends()

    fun shareProfile(title: String, body: String)

    fun showFacebookLink()

    /**
     * Builds a navigator for the activity passed to create().
     */
    interface Factory {

        fun create(activity: BaseActivity): FbBannerNavigator

    }

}
