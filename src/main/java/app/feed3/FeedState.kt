/*
 * Holds the feed screen's states: loading, error, a no-change marker, or a loaded page with the
 * user id and two AB-test flags.
 */
package app.feed3

import app.model.Page
import com.zenrizo.clean.presentation.feed.FeedItem

sealed class FeedState {

    object Unchanged : FeedState()

    object Loading : FeedState()

    object Error : FeedState()

    data class Data(val page: Page<List<FeedItem>>, val myUserId: String, val isABTestPostCellActive: Boolean,
               val isABTestTagImprovementActive: Boolean) : FeedState()
}
