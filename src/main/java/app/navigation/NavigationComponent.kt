package app.navigation

/**
 * Dependency accessors: a factory giving one MainNavigation per activity, and one LoggedOutNavigator.
 */
interface NavigationComponent {

    fun mainNavigatorFactory(): MainNavigation.NavigatorFactory

    fun loggedOutNavigator(): LoggedOutNavigator
}
