/*
 * Forwards every InAppNotificationOutNavigator call, with its arguments unchanged, to a Navigator
 * built for the same activity. It holds no other state.
 */
package app.navigation

import app.analytics2.EventSource
import com.zenrizo.clean.presentation.profile.inappnotification.InAppNotificationOutNavigator
import base.BaseActivity
import userline.data.Post

class InAppNotificationNavigator(private val navigator: Navigator) : InAppNotificationOutNavigator {

    override fun goBack() {
        // Back handling is left entirely to Navigator.goBack.
        navigator.goBack()
    }

    override fun showUserProfile(username: String, source: EventSource) {
        navigator.showProfile(username, source)
    }

    override fun showCloset(closetId: String, username: String?, isVideo: Boolean) {
        navigator.showCloset(closetId, username, isVideo)
    }

    override fun showPost(postId: String) {
        navigator.showPost(postId)
    }

    /**
     * post may be null, but postId is always given; both go to showPostReactions unchanged along with
     * isVideo.
     */
    override fun showPostReactions(post: Post?, isVideo: Boolean, postId: String) {
        navigator.showPostReactions(post, isVideo, postId)
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : InAppNotificationOutNavigator.Factory {
        /**
         * Each create call asks NavigatorFactory for a new Navigator bound to the given activity.
         */
        override fun create(activity: BaseActivity): InAppNotificationOutNavigator {
            return InAppNotificationNavigator(factory.createNavigator(activity))
        }
    }
}
