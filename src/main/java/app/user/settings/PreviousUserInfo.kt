/*
 * Value-compared record of a user's names, optional picture, id and login channel.
 */
package app.user.settings

import app.share.ShareChannel

data class PreviousUserInfo(
    val name: String,
    val username: String,
    val profilePic: String?,
    val userId: String,
    val loginMethod: ShareChannel
)
