package app.share4

import app.share.superlink.SuperlinkTag

interface ShareOutNavigator {

    fun addTag(tag: SuperlinkTag)

    fun showLink(link: String, isSuperLink: Boolean)

    fun close()

    /**
     * Builds a navigator for the activity passed to create.
     */
    interface Factory {
        fun create(baseActivity: androidx.appcompat.app.AppCompatActivity): ShareOutNavigator
    }

}
