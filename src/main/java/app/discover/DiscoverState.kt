/*
 * Screen states: not loaded yet, a loaded page, an error, or refreshing.
 */
package app.discover

import app.model.Page
import app.profiles.UserAndPosts

sealed class DiscoverState {

    object Initial : DiscoverState()
    data class Data(val page: Page<List<UserAndPosts>>) : DiscoverState()
    object Error : DiscoverState()
    object Refreshing : DiscoverState()

}
