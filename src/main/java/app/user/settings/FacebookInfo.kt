/*
 * Holds whether Facebook is linked, the friends permission, the friends count and the name.
 */
package app.user.settings

data class FacebookInfo(val isLinked: Boolean,
                        val hasFriendsPermission: Boolean,
                        val friendsCount: Int,
                        val name: String)
