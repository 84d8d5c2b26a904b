/*
 * Exposes the Navigator.Factory that builds a Navigator for a given BaseActivity.
 */
package app.feature.contract

interface NavigatorProvider {
    val navigatorFactory: Navigator.Factory
}
