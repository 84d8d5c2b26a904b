/*
 * A Factory makes a navigator for a given BaseActivity. That navigator opens a user's profile, a
 * closet message, a post or a post's reactions, or goes back.
 */
package com.zenrizo.clean.presentation.profile.inappnotification

import app.analytics2.EventSource
import base.BaseActivity
import userline.data.Post

interface InAppNotificationOutNavigator {

    interface Factory {
        fun create(baseActivity: BaseActivity): InAppNotificationOutNavigator
    }

    fun showUserProfile(userId: String, eventSource: EventSource)

    fun showCloset(message: String, username: String?, success: Boolean)

    fun showPost(post: String)

    fun showPostReactions(item: Post?, isUser: Boolean, type: String)

    fun goBack()
}
