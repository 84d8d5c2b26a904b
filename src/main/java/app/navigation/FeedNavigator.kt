package app.navigation

import signup.SignUpView
import androidx.appcompat.app.AppCompatActivity

/**
 * Each SignUpView action maps one to one onto a Navigator call; fromHelp is passed unchanged to
 * logIn and register.
 */
class FeedNavigator(private val navigator: Navigator) : SignUpView {
    override fun showAddress() {
        navigator.showAddress()
    }

    override fun logIn(fromHelp: Boolean) {
        navigator.logIn(fromHelp)
    }

    override fun showPrivacy() {
        navigator.showPrivacy()
    }

    override fun register(fromHelp: Boolean) {
        navigator.register(fromHelp)
    }

    class Factory(private val factory: Navigator.NavigatorFactory) : SignUpView.Factory {
        override fun create(activity: AppCompatActivity): SignUpView {
            return FeedNavigator(factory.createNavigator(activity))
        }
    }
}
