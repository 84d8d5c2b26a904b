package app.fbbanner

import base.BaseActivity

interface FbBannerPresenter {

    fun show()

    fun bindText(title: String, body: String)

    fun dismiss()

    /**
     * Builds a presenter for the activity passed to create().
     */
    interface Factory {

        fun create(activity: BaseActivity): FbBannerPresenter

    }

}
