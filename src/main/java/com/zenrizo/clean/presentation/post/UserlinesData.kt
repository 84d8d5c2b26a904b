/*
 * Pairs a paged feed-item response, which fails with UserlineException, with a separate Result for
 * the me string.
 */
package com.zenrizo.clean.presentation.post

import app.model.Page
import com.zenrizo.clean.domain.post.UserlineException
import com.zenrizo.clean.presentation.feed.FeedItem
import result.Result

internal data class UserlinesData(
        val response: Result<UserlineException, Page<List<FeedItem>>>,
        val me: Result<Throwable, String>
)
