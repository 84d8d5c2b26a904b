package app.facebookfriends.inject

/**
 * Supplies the [FacebookFriendsNavigator.Factory] that the Facebook friends component hands its presenter.
 */
interface HasFacebookFriendsNavigatorFactory {
    fun getFacebookFriendsNavigatorFactory(): FacebookFriendsNavigator.Factory
}
