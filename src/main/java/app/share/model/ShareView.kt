/*
 * Declares what a share view must handle: a selected share option in the form of a ShareViewState,
 * a url to show and a message to show.
 */
package app.share.model

import com.zenrizo.clean.presentation.share.ShareViewState

interface ShareView {
    fun onShareOptionSelected(shareViewState: ShareViewState)
    fun showUrl(url: String)
    fun showMessage(message: String)
}
