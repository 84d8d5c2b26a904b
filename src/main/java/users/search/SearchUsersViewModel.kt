package users.search

import discover.SearchUsersInteractor
import app.mvi.MviViewModel
import io.reactivex.Scheduler
import app.profiles.FollowHandler

/**
 * The view model managing the UI state for searching users and following them.
 *
 * @param searchUsersUseCase The interactor for searching users.
 * @param followUserUseCase The object responsible for setting user following.
 * @param main The main thread scheduler for use with RxJava.
 */
open class SearchUsersViewModel(
        searchUsersUseCase: SearchUsersInteractor,
        followUserUseCase: FollowHandler,
        private val main: Scheduler
) : MviViewModel<UserState, UserIntent, Nothing, SearchResult, UserAction>(
        initialState = UserState.Idle,
        actionTransformer = UserIntentMapper(),
        actionHandler = SearchFollowHandler(
                searchUsersUseCase = searchUsersUseCase,
                followUserUseCase = followUserUseCase,
                mainScheduler = main
        ),
        reducer = { _, _, _ -> null }
)
