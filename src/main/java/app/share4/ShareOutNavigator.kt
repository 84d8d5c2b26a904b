package app.share4

import app.share.superlink.SuperlinkTag

interface ShareOutNavigator {

    fun showTagDetail(tag: SuperlinkTag)

    fun showCynozoSettings(link: String, isSuperLink: Boolean)

    fun showRewardsInfo()

    /**
     * Builds a navigator for the activity passed to create.
     */
    interface Factory {
        fun create(baseActivity: androidx.appcompat.app.AppCompatActivity): ShareOutNavigator
    }

}
