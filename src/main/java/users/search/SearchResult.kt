/*
 * Each result is a function from the previous state to the next state. None of them reads the
 * previous state.
 */
package users.search

import app.profiles.User

sealed class SearchResult : Function1<UserState, UserState> {

    object NoUsersFound : SearchResult() {

        override fun invoke(previousState: UserState): UserState {
            return UserState.NoResults
        }
    }

    object SearchFailed : SearchResult() {

        override fun invoke(previousState: UserState): UserState {
            return UserState.Error
        }
    }

    data class ButtonersGathered(val query: String, val users: List<User>) : SearchResult() {

        override fun invoke(previousState: UserState): UserState {
            // For example, "bob" with no users gives NoResults, while "" with no users gives
            // Data(emptyList()).
            return if (query.isNotBlank() && users.isEmpty()) {
                UserState.NoResults
            } else {
                UserState.Data(users)
            }
        }
    }

}
