/*
 * Exposes one FacebookFriendsComponent to whatever implements this provider.
 */
package app.injection.facebookfriends

interface ComponentProvider {
    val facebookFriendsComponent: FacebookFriendsComponent
}
