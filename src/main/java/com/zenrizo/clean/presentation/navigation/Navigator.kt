package com.zenrizo.clean.presentation.navigation

import app.analytics2.EventSource

/**
 * Where the discover buttoners list leads: a user's post, or a user's profile opened from a list
 * position and recorded with its source.
 */
interface Navigator {
    fun goToPost(userId: String, postId: String)

    fun goToProfile(username: String, source: EventSource, position: Int)
}
