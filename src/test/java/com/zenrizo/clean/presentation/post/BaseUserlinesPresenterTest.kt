/*
 * Feeds a PublishSubject of UserlinesEvent into an anonymous BaseUserlinesPresenter whose list
 * holds one post with four tags, and records what the presenter passes to setTags and
 * setSelectedTag. The trampoline scheduler makes each onNext run to completion before the next
 * assertion.
 */
package com.zenrizo.clean.presentation.post

import androidx.lifecycle.LifecycleOwner
import app.model.ColorInfo
import app.model.ImageSet
import app.model.Page
import app.product.search.Product
import app.profiles.FollowingState
import app.profiles.User
import brand.Brand
import com.zenrizo.clean.presentation.feed.FeedItem
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.Instant
import userline.data.Post
import userline.data.Tag

/** Post lists: tapping a tag lists the post's tags from that one on, then the earlier ones. */
class BaseUserlinesPresenterTest {

    private val product = Product("p", "Jacket", "", emptyList(), null, null, false, false, true, null, 0,
        Brand("b", "Brand", null, true, null, null, false, null), false, 0)
    /**
     * Tags t1 to t4 differ only in id and in x, which is 0.1f times the index, so t3 sits at about
     * 0.3.
     */
    private val tags = (1..4).map { Tag("t$it", 0.1f * it, 0.5f, null, ColorInfo("c", 0, null), product, 0, false, null) }
    private val owner = User("1", "alice", "Alice", null, false, User.Relationships(false, FollowingState.NOTFOLLOWING))
    private val post = Post("100", ImageSet(emptyList(), emptyList()), tags, "", Page(emptyList(), null, null),
        owner, Instant.EPOCH, 0, 0, 0, false, null, false, 0)

    @Test
    fun tagsFromTheShownOneComeFirst() {
        val events = PublishSubject.create<UserlinesEvent>()
        val shown = mutableListOf<List<String>>()
        val selected = mutableListOf<String>()
        val view = object : UserlinesView {
            override val baseUserlinesEvents: Observable<UserlinesEvent> = events
            override fun setSelectedTag(tagId: String) { selected += tagId }
            override fun setTags(tags: List<TagViewModel>) { shown += tags.map { it.id } }
        }
        // Only userlines is overridden. The view and the scheduler go to the base class.
        val presenter = object : BaseUserlinesPresenter(view, Schedulers.trampoline()) {
            override val userlines: Observable<List<FeedItem>> = Observable.just(listOf(FeedItem.PostItem(post)))
        }
        // The LifecycleOwner throws if its lifecycle is asked for, so the test fails if onCreate
        // reads it.
        presenter.onCreate(LifecycleOwner { throw UnsupportedOperationException() })

        // tags[2] is t3, so the expected order is t3 and t4, then the wrapped t1 and t2.
        events.onNext(UserlinesEvent.ShowTag(post, tags[2]))
        assertEquals(listOf(listOf("t3", "t4", "t1", "t2")), shown)
        // Seeing t4 while out of stock selects nothing. Seeing t1 in stock selects it, so only t1
        // is recorded.
        events.onNext(UserlinesEvent.TagSeen("t4", isOutOfStock = true))
        events.onNext(UserlinesEvent.TagSeen("t1", isOutOfStock = false))
        assertEquals(listOf("t1"), selected)
    }
}
