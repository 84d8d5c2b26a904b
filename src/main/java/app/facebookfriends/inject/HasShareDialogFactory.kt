package app.facebookfriends.inject

/**
 * Supplies the [ShareDialog.Factory] that the Facebook friends component hands its presenter.
 */
interface HasShareDialogFactory {
    fun getShareDialogFactory(): ShareDialog.Factory
}
