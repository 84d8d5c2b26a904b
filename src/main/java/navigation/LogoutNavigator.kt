package navigation

import app.navigation.WelcomeTutorialNavigator

/** Where a logged-out user goes: the welcome screen, as the only screen of the task. */
open class LogoutNavigator(private val welcomeTutorialNavigator: WelcomeTutorialNavigator) {

    open fun navigate() {
        welcomeTutorialNavigator.start()
    }
}
