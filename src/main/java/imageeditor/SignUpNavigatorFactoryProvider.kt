package imageeditor

import signup.SignUpNavigator

/**
 * Hands out the factory of the sign-up navigator; ActivityComponent implements it.
 */
interface SignUpNavigatorFactoryProvider {
    fun feedComponentBuilder(): SignUpNavigator.Factory
}
