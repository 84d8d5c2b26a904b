/*
 * These are the screen states, and Idle is the view model's initial state.
 */
package users.search

import app.profiles.User

sealed class UserState {

    data class Data(val users: List<User>) : UserState()

    object NoResults : UserState()

    object Error : UserState()

    object Idle : UserState()
}
