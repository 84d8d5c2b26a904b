package app.navigation

import signup.SignUpNavigator
import androidx.appcompat.app.AppCompatActivity

/**
 * Each SignUpNavigator action maps one to one onto a Navigator call; fromHelp is passed unchanged to
 * logIn and register.
 */
class FeedNavigator(private val navigator: Navigator) : SignUpNavigator {
    override fun showAddress() {
        navigator.showChangeEndpoint()
    }

    override fun logIn(fromHelp: Boolean) {
        navigator.logIn(fromHelp)
    }

    override fun showPrivacy() {
        navigator.showRememberedSignIn()
    }

    override fun register(fromHelp: Boolean) {
        navigator.register(fromHelp)
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : SignUpNavigator.Factory {
        override fun create(activity: AppCompatActivity): SignUpNavigator {
            return FeedNavigator(factory.createNavigator(activity))
        }
    }
}
