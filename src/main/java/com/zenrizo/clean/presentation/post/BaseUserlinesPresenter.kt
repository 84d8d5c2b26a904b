/*
 * Turns the view's events into tag lists and tag selections for the same view. onCreate pairs
 * ShowTag events with the subclass's latest feed list to build ordered tag view models, and
 * applies TagSeen events to the selection. Both read one published copy of the view events,
 * connected only after both subscriptions exist, and onDestroy disposes them together.
 */
package com.zenrizo.clean.presentation.post

import com.zenrizo.clean.presentation.feed.FeedItem
import userline.data.Post
import userline.data.ProductTag

abstract class BaseUserlinesPresenter internal constructor(
    private val view: UserlinesView,
    private val main: io.reactivex.Scheduler
) : androidx.lifecycle.DefaultLifecycleObserver {

    @JvmField protected val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        // Emits only once both a ShowTag event and a feed list have arrived, then again whenever
        // either changes.
        val userlines = io.reactivex.Flowable.combineLatest(
                observeTagPairs(),
                userlines.toFlowable(io.reactivex.BackpressureStrategy.LATEST),
                { t1: Pair<Post, ProductTag>, userlines: List<FeedItem> ->
                    (userlines.firstOrNull {
                        // If no post item matches the event's post id, the result is an empty tag
                        // list.
                        it is FeedItem.PostItem && it.post.id == t1.first.id
                    } as? FeedItem.PostItem)
                        ?.let { item ->
                            // Tags from the shown one onwards come first, the earlier ones follow.
                            val partitioned = item.post.tags.asSequence()
                                .sortedBy { item.post.tags.indexOf(it) }
                                .partition {
                                    // Tags [A, B, C, D] with C shown become [C, D, A, B]. A shown
                                    // tag missing from the list has index -1, so every tag passes
                                    // and the order stays the same.
                                    item.post.tags.indexOf(t1.second) <= item.post.tags.indexOf(it)
                                }
                            (partitioned.first + partitioned.second).map {
                                TagViewModel(
                                    it.id,
                                    it.x,
                                    it.y,
                                    it.color,
                                    it.superlinkLongUrl,
                                    it.product,
                                    item.post.id,
                                    item.post.user.id,
                                    item.post.user.username,
                                    item.post.image
                                )
                            }
                        }
                        ?: emptyList()
                }
            )
            .observeOn(main)
        val acceptUserlines: (List<TagViewModel>) -> Unit = {
            view.setTags(it)
        }
        // Rethrows wrapped, so a stream error surfaces as an uncaught exception instead of being
        // swallowed.
        val handleUserlinesError: (Throwable) -> Unit = { throw RuntimeException(it) }
        getDisposables().add(
            userlines.subscribe(
                acceptUserlines,
                handleUserlinesError
            )
        )

        val tagSeen = observeTagSeen()
            .observeOn(main)
        getDisposables().add(
            tagSeen.subscribe(
                { showTagEvent: UserlinesEvent.TagSeen ->
                    if (!showTagEvent.isOutOfStock) {
                        // Out-of-stock tags leave the current selection unchanged.
                        view.setSelectedTag(showTagEvent.tagId)
                    }
                },
                { throwable: Throwable -> throw RuntimeException(throwable) }
            )
        )
        // Connecting last ensures both subscriptions above exist before the first view event, so
        // neither misses one.
        getDisposables().add(eventConnectable.connect())
    }

    override fun onDestroy(owner: androidx.lifecycle.LifecycleOwner) {
        // A disposed CompositeDisposable disposes anything added later, so onCreate cannot restart
        // this presenter.
        getDisposables().dispose()
    }

    abstract val userlines: io.reactivex.Observable<List<FeedItem>>

    private fun observeTagPairs(): io.reactivex.Flowable<Pair<Post, ProductTag>> =
        eventConnectable.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .ofType(UserlinesEvent.ShowTag::class.java)
            .map { it.post to it.tag }

    private fun observeTagSeen(): io.reactivex.Flowable<UserlinesEvent.TagSeen> =
        eventConnectable.toFlowable(io.reactivex.BackpressureStrategy.LATEST)
            .ofType(UserlinesEvent.TagSeen::class.java)

    /**
     * Shares one upstream subscription to the view's events; nothing flows until connect in
     * onCreate.
     */
    private val eventConnectable: io.reactivex.observables.ConnectableObservable<UserlinesEvent> =
        view.baseUserlinesEvents.publish()

    protected open fun getDisposables(): io.reactivex.disposables.CompositeDisposable {
        return disposables
    }

}
