/*
 * A screen view that shows a paged list of feed posts from one of several sources, picked by the
 * nested parcelable keys. Each key's createView builds the view, makes a FeedRequest for its
 * source and gets a Dagger builder from the activity's injection manager. It binds the view, that
 * request, the post id to scroll to and FeedType.FOLLOWING, injects the view, then calls
 * setupToolbar, which reads the injected fields. After that the presenter drives the view through
 * the show* callbacks, observes its lifecycle while it is attached, and its state is saved and
 * restored inside the view's own Bundle.
 */
package com.zenrizo.clean.presentation.post

import feed.adapter.UserlineAdapter
import app.system.AdsInfo
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zenrizo.clean.presentation.feed.FeedItem
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides
import app.ui.factory.UuidViewFactory
import app.feed.home.FeedType
import app.filter.model.FilterRequest
import app.di2.ActivityUtilsProvider
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import app.navigation.Navigator
import app.core.RecyclerViewPagingHelper
import resources.R
import com.zenrizo.clean.presentation.post.TagsPreviewLayout
import com.zenrizo.clean.presentation.post.PostView

/**
 * Implements UserlinePostView, so the presenter switches the shared screenContainer between
 * progress, retry, not-found and the post list through the show* methods below.
 */
open class UserlinesView2(context: Context) : TagsPreviewLayout(context), UserlinePostView {

    /**
     * The presenter is used by the screenContainer callbacks, the attach and detach lifecycle
     * hooks and the saved-state Bundle; as lateinit it throws if read before inject runs.
     */
    @Inject
    override lateinit var presenter: UserlinesPresenter

    /**
     * Only read inside the toolbar's back-navigation click listener.
     */
    @Inject
    internal lateinit var navigator: Navigator

    @Inject
    lateinit var component: UserlinesComponent

    /**
     * Attached to the RecyclerView lazily by the first showPosts call, not at inject time.
     */
    @Inject
    lateinit var adapter: UserlineAdapter

    /**
     * Each read builds a new RecyclerViewPagingHelper and a new observable on the current
     * recyclerView, so read this once per subscription.
     */
    override val userlineEvents: io.reactivex.Flowable<RecyclerViewPagingHelper.ScrollTrigger>
        get() = RecyclerViewPagingHelper(screenContainer.recyclerView).observeScrollPages()

    override fun showLoading() = screenContainer.showProgress()

    override fun showError() = screenContainer.showRetry()

    /**
     * Must run after inject, because the listeners set here call navigator and presenter. It
     * inflates view_userlines into this view first so that toolbar and screenContainer can be set
     * up on the inflated layout.
     */
    fun setupToolbar(title: String) {
        LayoutInflater.from(context).inflate(R.layout.view_userlines, this, true)
        toolbar.setNavigationIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.ic_navigation))
        toolbar.setNavigationOnClickListener { navigator.goBack() }
        toolbar.title = title
        // The toolbar is only shown when there is a title to display
        toolbar.visibility = if (title.isEmpty()) View.GONE else View.VISIBLE
        setupGestures()
        // The callbacks are handed over in this order: reset first, release second.
        screenContainer.setListeners({ presenter.reset() }, { presenter.release() })
    }

    override fun showEmpty() = screenContainer.showNotFound()

    /**
     * Hands the full list and flags to the adapter, then attaches the adapter only if none is set
     * yet. Later pages therefore keep the adapter already in place. Refreshing stops only after
     * the list and scroll have been updated.
     */
    override fun showPosts(posts: List<FeedItem>, seeAt: Int, shouldAnimate: Boolean, myUserId:
    String, adsInfo: AdsInfo, isMultipostExpanded: Boolean, hasNextPage: Boolean) {
        val recyclerView = screenContainer.recyclerView
        adapter.submitPosts(posts, myUserId, shouldAnimate, isMultipostExpanded, hasNextPage)
        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        }
        // A negative seeAt, such as -1, leaves the scroll position unchanged; 0 jumps to the first
        // item.
        if (seeAt >= 0) {
            recyclerView.scrollToPosition(seeAt)
        }
        screenContainer.stopRefreshing()
    }

    /**
     * The presenter observes lifecycle events only while the view is attached to a window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifeCycle.addObserver(presenter)
    }

    /**
     * The observer is removed before super runs, so the presenter gets no events during or after
     * detaching.
     */
    override fun onDetachedFromWindow() {
        lifeCycle.removeObserver(presenter)
        super.onDetachedFromWindow()
    }

    /**
     * Expects the Bundle written by onSaveInstanceState. Any other Parcelable fails the cast, and
     * a missing "STATE_PRESENTER" entry fails the !! check.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable<Parcelable>("STATE_SUPER"))
        presenter.restoreState(bundle.getBundle("STATE_PRESENTER")!!)
    }

    /**
     * Wraps the superclass state and the presenter's state under the two keys that
     * onRestoreInstanceState reads back.
     */
    override fun onSaveInstanceState(): Parcelable? = Bundle().apply {
        putParcelable("STATE_SUPER", super.onSaveInstanceState())
        putParcelable("STATE_PRESENTER", presenter.saveState())
    }

    interface UserlinesComponent : PostView {

        @Component.Builder
        interface UserlinesComponentBuilder {

            @BindsInstance
            fun screen(view: UserlinesView2): UserlinesComponentBuilder

            /**
             * Binds the FeedRequest that chooses the feed source, despite the parameter name
             * module.
             */
            @BindsInstance
            fun module(module: FeedRequest): UserlinesComponentBuilder

            @BindsInstance
            fun feedType(feedType: FeedType): UserlinesComponentBuilder

            /**
             * The same post id is also the target passed to postIdToScroll by every key.
             */
            @BindsInstance
            fun postIdToScroll(postIdToScroll: String): UserlinesComponentBuilder

            fun build(): UserlinesComponent
        }

        fun inject(view: UserlinesView2)
    }

    /**
     * Exposes the bound screen's animateTagViewObservable as a plain Observable<String>, so
     * injected classes can subscribe without a reference to the view.
     */
    @Module
    abstract class UserlinesModule {

        companion object {

            @Provides
            fun provideAnimateTagViewObservable(screen: UserlinesView2): io.reactivex.Observable<String> =
                    screen.animateTagViewObservable
        }
    }

    /**
     * Opens a closet's feed, with closetName as the toolbar title.
     */
    @Parcelize
    data class ClosetKey(private val closetId: String, private val closetName: String,
                         private val postId: String) : UuidViewFactory<UserlinesView2>() {

        /**
         * The order matters: inject must finish before setupToolbar, whose listeners call
         * navigator and presenter.
         */
        override fun createView(activity: Activity, parent: ViewGroup): UserlinesView2 {
            val view = UserlinesView2(activity)
            val module = FeedRequest.forCloset(closetId)
            (activity as ActivityUtilsProvider).activityUtils.injectionManager.module(module)
                    .screen(view)
                    .postIdToScroll(postId)
                    .feedType(FeedType.FOLLOWING)
                    .build().inject(view)
            view.setupToolbar(closetName)
            return view
        }
    }

    /**
     * The single post id is both the feed source and the scroll target; the empty title hides the
     * toolbar.
     */
    @Parcelize
    data class PostKey(private val postId: String) : UuidViewFactory<UserlinesView2>() {

        override fun createView(activity: Activity, parent: ViewGroup): UserlinesView2 {
            val view = UserlinesView2(activity)
            val module = FeedRequest.forPost(postId)
            (activity as ActivityUtilsProvider).activityUtils.injectionManager.module(module)
                    .screen(view)
                    .postIdToScroll(postId)
                    .feedType(FeedType.FOLLOWING)
                    .build().inject(view)
            view.setupToolbar("")
            return view
        }
    }

    /**
     * Feed of posts shared by userId, titled with the shared_by_title string resource.
     */
    @Parcelize
    data class WhatIShareKey(private val userId: String, private val postId: String) : UuidViewFactory<UserlinesView2>() {

        override fun createView(activity: Activity, parent: ViewGroup): UserlinesView2 {
            val view = UserlinesView2(activity)
            val module = FeedRequest.forWhatIShare(userId)
            (activity as ActivityUtilsProvider).activityUtils.injectionManager.module(module)
                    .screen(view)
                    .postIdToScroll(postId)
                    .feedType(FeedType.FOLLOWING)
                    .build().inject(view)
            val title = activity.getString(R.string.shared_by_title)
            view.setupToolbar(title)
            return view
        }
    }

    /**
     * Editorial feed; the title comes from the key, not from a resource.
     */
    @Parcelize
    data class EditorialKey(private val editorialId: String, private val postId: String,
                            private val title: String) : UuidViewFactory<UserlinesView2>() {

        override fun createView(activity: Activity, parent: ViewGroup): UserlinesView2 {
            val view = UserlinesView2(activity)
            val module = FeedRequest.forEditorial(editorialId)
            (activity as ActivityUtilsProvider).activityUtils.injectionManager.module(module)
                    .screen(view)
                    .postIdToScroll(postId)
                    .feedType(FeedType.FOLLOWING)
                    .build().inject(view)
            view.setupToolbar(title)
            return view
        }
    }

    /**
     * The request takes no arguments, so the only per-key data is the post to scroll to.
     */
    @Parcelize
    data class DiscoverKey(private val postId: String) : UuidViewFactory<UserlinesView2>() {

        override fun createView(activity: Activity, parent: ViewGroup): UserlinesView2 {
            val view = UserlinesView2(activity)
            val module = FeedRequest.forDiscover()
            (activity as ActivityUtilsProvider).activityUtils.injectionManager.module(module)
                    .screen(view)
                    .postIdToScroll(postId)
                    .feedType(FeedType.FOLLOWING)
                    .build().inject(view)
            view.setupToolbar("")
            return view
        }
    }

    /**
     * The request combines the post id with its hashtags, and the key's title is shown in the
     * toolbar.
     */
    @Parcelize
    data class HashtagKey(private val postId: String, private val hashtags: List<String>,
                          private val title: String) : UuidViewFactory<UserlinesView2>() {

        override fun createView(activity: Activity, parent: ViewGroup): UserlinesView2 {
            val view = UserlinesView2(activity)
            val module = FeedRequest.forHashtagPost(postId, hashtags)
            (activity as ActivityUtilsProvider).activityUtils.injectionManager.module(module)
                    .screen(view)
                    .postIdToScroll(postId)
                    .feedType(FeedType.FOLLOWING)
                    .build().inject(view)
            view.setupToolbar(title)
            return view
        }
    }

    /**
     * Brand feed for userId, shown without a toolbar.
     */
    @Parcelize
    data class BrandButtonersKey(private val userId: String, private val postId: String) : UuidViewFactory<UserlinesView2>() {

        override fun createView(activity: Activity, parent: ViewGroup): UserlinesView2 {
            val view = UserlinesView2(activity)
            val module = FeedRequest.forBrandButtoners(userId)
            (activity as ActivityUtilsProvider).activityUtils.injectionManager.module(module)
                    .screen(view)
                    .postIdToScroll(postId)
                    .feedType(FeedType.FOLLOWING)
                    .build().inject(view)
            view.setupToolbar("")
            return view
        }
    }

    @Parcelize
    data class FilterPostsKey(private val filterRequest: FilterRequest, private val postId: String) :
            UuidViewFactory<UserlinesView2>() {

        override fun createView(activity: Activity, parent: ViewGroup): UserlinesView2 {
            val view = UserlinesView2(activity)
            val module = FeedRequest.forFilter(filterRequest)
            (activity as ActivityUtilsProvider).activityUtils.injectionManager.module(module)
                    .screen(view)
                    .postIdToScroll(postId)
                    .feedType(FeedType.FOLLOWING)
                    .build().inject(view)
            view.setupToolbar("")
            return view
        }
    }

    /**
     * Feed for a product, titled with the combine_title string resource.
     */
    @Parcelize
    data class CombineKey(private val productId: String, private val postId: String) : UuidViewFactory<UserlinesView2>() {

        override fun createView(activity: Activity, parent: ViewGroup): UserlinesView2 {
            val view = UserlinesView2(activity)
            val module = FeedRequest.forCombine(productId)
            (activity as ActivityUtilsProvider).activityUtils.injectionManager.module(module)
                    .screen(view)
                    .postIdToScroll(postId)
                    .feedType(FeedType.FOLLOWING)
                    .build().inject(view)
            val title = activity.getString(R.string.combine_title)
            view.setupToolbar(title)
            return view
        }
    }
}
