package app.share4

import app.share.superlink.SuperlinkTag

interface SharePresenter {

    fun addTag(tag: SuperlinkTag)

    fun showLink(link: String, isSuperLink: Boolean)

    fun close()

    /**
     * Builds a presenter for the activity passed to create.
     */
    interface Factory {
        fun create(baseActivity: androidx.appcompat.app.AppCompatActivity): SharePresenter
    }

}
