/*
 * Lists the destinations a tapped push can open: fixed screens, or a closet, comment, post or
 * profile by id.
 */
package app.push.inject

interface OutNavigator {

    fun openFeed()

    fun openAccountManager()

    fun openNotifications()

    fun closet(closetId: String)

    fun comment(postId: String)

    fun post(postId: String)

    fun profile(userId: String)
}
