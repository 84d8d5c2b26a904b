/*
 * Maps each ShareWish to its matching ShareAction by copying the four fields across, and ignores
 * the current ShareState when choosing the action.
 */
package app.share2

import app.share2.ShareAction.ShareImageAction
import app.share2.ShareWish.ShareImageWish

class ShareReducer : (ShareWish, ShareState) -> ShareAction {

    override fun invoke(wish: ShareWish, state: ShareState): ShareAction {
        return when (wish) {
            is ShareImageWish -> ShareImageAction(
                wish.root,
                wish.image,
                wish.urlToShare,
                wish.sharePlatform
            )
        }
    }
}
