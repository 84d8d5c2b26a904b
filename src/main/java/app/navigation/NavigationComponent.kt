package app.navigation

/**
 * Dependency accessors: a factory giving one MainNavigation per activity, and one InsetsListener.
 */
interface NavigationComponent {

    fun mainNavigatorFactory(): MainNavigation.NavigatorFactory

    fun insetsListener(): InsetsListener
}
