/*
 * Contract for a feed screen: callers push state, errors and message items into it and read user
 * actions from events.
 */
package app.feed.home

import app.domain.chat.Message
import com.zenrizo.clean.presentation.feed.FeedEvent
import com.zenrizo.clean.presentation.post.UserlinesView
import app.feed3.FeedNews
import app.feed3.FeedState
import io.reactivex.ObservableSource

interface FeedView : UserlinesView {

    fun showState(state: FeedState)

    fun showError(news: FeedNews)

    fun showItems(items: List<Message>)

    val events: ObservableSource<FeedEvent>

}
