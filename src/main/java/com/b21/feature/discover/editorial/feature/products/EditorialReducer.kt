package com.b21.feature.discover.editorial.feature.products

import app.feed.FeedAction as EditorialEffect
import app.feed.FeedState as EditorialState

// Turns a finished wishlist change into news for the presenter.
class EditorialReducer :
    (EditorialAction?, EditorialEffect?, EditorialState) -> EditorialNews? {
    override fun invoke(
        action: EditorialAction?,
        effect: EditorialEffect?,
        state: EditorialState
    ): EditorialNews? = when {
        // SkipAction follows a successful add and NothingAction a successful remove. Any other
        // effect, including a failure reset, yields no news.
        effect is EditorialEffect.SkipAction -> EditorialNews.WishlistAdded
        effect is EditorialEffect.NothingAction -> EditorialNews.WishlistRemoved
        else -> null
    }
}
