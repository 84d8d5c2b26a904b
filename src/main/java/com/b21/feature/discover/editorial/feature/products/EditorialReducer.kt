/*
 * Looks only at the effect. In EditorialActionProcessor, SkipAction comes only from a successful
 * add and NothingAction only from a successful removal; any other effect yields null.
 */
package com.b21.feature.discover.editorial.feature.products

import app.feed.FeedAction
import app.feed.FeedState

// Turns a finished wishlist change into news for the presenter.
class EditorialReducer :
    (EditorialAction?, FeedAction?, FeedState) -> EditorialNews? {
    override fun invoke(
        action: EditorialAction?,
        effect: FeedAction?,
        state: FeedState
    ): EditorialNews? = when {
        effect is FeedAction.SkipAction -> EditorialNews.WishlistAdded
        effect is FeedAction.NothingAction -> EditorialNews.WishlistRemoved
        else -> null
    }
}
