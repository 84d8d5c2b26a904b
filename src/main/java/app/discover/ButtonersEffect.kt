/*
 * Effects that each turn the previous DiscoverState into the next one, applied as functions.
 * NoChanges returns the state as given; the others ignore it and return a fixed state.
 */
package app.discover

import app.model.Page
import app.profiles.UserAndPosts

sealed class ButtonersEffect : (DiscoverState) -> DiscoverState {

    /**
     * Keeps the previous state unchanged
     */
    object NoChanges : ButtonersEffect() {
        override fun invoke(previousState: DiscoverState): DiscoverState {
            return previousState
        }
    }

    data class DataSuccess(val page: Page<List<UserAndPosts>>) : ButtonersEffect() {
        override fun invoke(previousState: DiscoverState): DiscoverState {
            // Replaces the whole state with this page; nothing from an earlier Data state is kept
            // here.
            return DiscoverState.Data(page)
        }
    }

    object Failure : ButtonersEffect() {
        override fun invoke(p1: DiscoverState): DiscoverState {
            return DiscoverState.Error
        }
    }

    object Refreshing : ButtonersEffect() {
        override fun invoke(p1: DiscoverState): DiscoverState {
            return DiscoverState.Refreshing
        }
    }

}
