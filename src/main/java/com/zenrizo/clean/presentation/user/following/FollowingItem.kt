/*
 * Sealed list item carrying a view type: a followed or suggested user, or an info-text row.
 */
package com.zenrizo.clean.presentation.user.following

import app.profiles.User

sealed class FollowingItem(val type: Int) {

    data class UserItem(val itemType: Int, val user: User) : FollowingItem(itemType)

    data class InfoTextItem(val itemType: Int) : FollowingItem(itemType)

}
