package app.navigation

/** Starts the screen that a logged-out session goes to. */
interface LoggedOutNavigator {
    fun start()
}
