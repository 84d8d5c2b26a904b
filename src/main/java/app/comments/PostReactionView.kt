/*
 * Builds a screen that shows a post's reactions as tabs over a ViewPager, with a toolbar, a retry
 * button and a progress bar. A parcelable Key describes the screen. Its createView takes a
 * component builder from the activity, and buildView injects the navigator, presenter, post and
 * flags before setupViews inflates the layout. The presenter drives the view through the
 * ReactionsView methods and observes the lifecycle only while the view is attached to a window.
 * The saved instance state records which tab was open.
 */
package app.comments

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.viewpager.widget.ViewPager
import app.core.ActivityResultListener
import app.core.KeyboardController
import app.di2.ActivityUtilsProvider
import app.di2.AppComponent
import app.di3.ObjectWatcher
import app.navigation.Navigator
import app.ui.factory.UuidViewFactory
import com.zenrizo.clean.presentation.post.PostDTO
import com.zenrizo.clean.presentation.post.reaction.PostReactionPresenter
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import com.zenrizo.R
import io.reactivex.Observable
import bindings.bindView
import userline.data.Post
import com.jakewharton.rxbinding3.view.clicks

class PostReactionView : LinearLayout, ActivityResultListener, ReactionsView {

    // Views
    private val tabLayout by bindView<TabLayout>(R.id.tabLayout)
    private val viewPager by bindView<ViewPager>(R.id.viewPager)
    private val toolbar by bindView<Toolbar>(R.id.toolbar)
    private val retryButton by bindView<Button>(R.id.retryButton)
    private val progressBar by bindView<ContentLoadingProgressBar>(R.id.progressBar)

    @Inject lateinit var navigator: Navigator
    @Inject lateinit var keyboardHelper: KeyboardController
    @Inject lateinit var component: AppComponent
    @JvmField @Inject var post: Post? = null
    @JvmField @Inject var initComments: Boolean = false
    @JvmField @Inject var requestWrite: Boolean = false
    @Inject lateinit var refWatcher: ObjectWatcher
    @Inject lateinit var lifecycle: Lifecycle
    @Inject lateinit var presenter: PostReactionPresenter

    /**
     * The builder gathers the view, post, flags and postId, and build followed by inject fills the
     * injected fields above; buildView calls them in that order.
     */
    interface Component {
        fun inject(view: PostReactionView)
        interface Builder {
            fun view(view: ReactionsView): Builder
            fun post(post: Post?): Builder
            fun build(): PostReactionView.Component
            fun initComments(initComments: Boolean): Builder
            fun requestWrite(requestWrite: Boolean): Builder
            fun postId(postId: String): Builder
        }
    }

    companion object Factory {
        private fun buildView(
            context: Context,
            componentBuilder: PostReactionView.Component.Builder,
            post: PostDTO?,
            initComments: Boolean,
            requestWrite: Boolean,
            postId: String
        ): PostReactionView {
            // The constructor alone leaves the injected fields unset and the layout uninflated;
            // injection must run before setupViews, which reads post, keyboardHelper and
            // navigator.
            val view = PostReactionView(context)
            componentBuilder
                .view(view)
                .initComments(initComments)
                .requestWrite(requestWrite)
                .postId(postId)
                .post(post?.toDomain())
                .build()
                .inject(view)
            view.setupViews()
            return view
        }
    }

    constructor(context: Context) : super(context)

    private fun setSubtitle(commentCount: Long) {
        toolbar.setSubtitle(context.getString(R.string.commentCountSubtitle, commentCount.toString()))
    }

    override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Forwards the result to the ViewPager child at the current index and returns false when
        // that child is not an ActivityResultListener.
        val pageChild = viewPager.getChildAt(viewPager.currentItem)
        return pageChild is ActivityResultListener && pageChild.onActivityResult2(requestCode, resultCode, data)
    }

    override fun showLoading() {
        retryButton.visibility = View.VISIBLE
    }

    override fun bindPost(post: Post, openKeyboard: Boolean) {
        // The index is 0 when initComments is true and 1 otherwise; the adapter receives
        // requestWrite and openKeyboard, and the tabs are linked only after the adapter is set so
        // they are built from it.
        viewPager.currentItem = if (initComments) 0 else 1
        viewPager.adapter = CommentsPagerAdapter(component, resources, post, requestWrite, openKeyboard)
        tabLayout.setupWithViewPager(viewPager)
    }

    override fun setCommentCount(commentCount: Long) {
        setSubtitle(commentCount)
    }

    override fun hideContent() {
        progressBar.visibility = View.GONE
    }

    override fun showError() {
        progressBar.visibility = View.VISIBLE
    }

    override fun getRetryObservable(): Observable<Unit> {
        // On each retry click, doOnNext hides the retry button and shows the progress bar before
        // the click reaches the subscriber.
        return retryButton.clicks().doOnNext(
            {
                retryButton.visibility = View.GONE
                progressBar.visibility = View.VISIBLE
            }
        )
    }

    fun setupViews() {
        orientation = VERTICAL
        // With attachToRoot set to true, the inflated layout is added directly to this vertical
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.postReactionsView, this, true)
        toolbar.title = context.getString(R.string.postReactionsTitle)
        // Without an injected post, the subtitle stays empty until setCommentCount is called.
        post?.let { setSubtitle(it.commentCount) }
        toolbar.setNavigationOnClickListener {
            keyboardHelper.hideKeyboard()
            navigator.goBack()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter observes the lifecycle only while the view is attached;
        // onDetachedFromWindow removes it and then hands this view to refWatcher to watch.
        lifecycle.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        lifecycle.removeObserver(presenter)
        refWatcher.watch(this)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The state must be the Bundle built by onSaveInstanceState; a null or any other type
        // throws on this cast.
        val bundle = state as Bundle
        super.onRestoreInstanceState(bundle.getParcelable("STATE_SUPER"))
        this.initComments = bundle.getBoolean("KEY_INIT_COMMENTS")
        // requestWrite is cleared, so after a restore a later bindPost passes false to the
        // adapter.
        this.requestWrite = false
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()
        bundle.putParcelable("STATE_SUPER", super.onSaveInstanceState())
        // Saves whether the first page is showing, which is read back as initComments; for
        // example, a current page of 1 saves false.
        bundle.putBoolean("KEY_INIT_COMMENTS", viewPager.currentItem == 0)
        return bundle
    }

    data class Key(val post: PostDTO?, val initComments: Boolean, val requestWrite: Boolean, val postId: String) : UuidViewFactory<PostReactionView>() {

        /**
         * Wraps a domain Post in a PostDTO so the key can be parcelled; a null post stays null.
         */
        constructor(post: Post?, initComments: Boolean = false, requestWrite: Boolean = false, postId: String = "")
            : this(post?.let(::PostDTO), initComments, requestWrite, postId)

        override fun createView(activity: Activity, parent: ViewGroup): PostReactionView {
            // The activity must implement ActivityUtilsProvider, otherwise the cast throws
            // ClassCastException.
            val activityComponent = (activity as ActivityUtilsProvider).activityUtils
            return PostReactionView.Factory.buildView(activity, activityComponent.postReactionsBuilder(), post, initComments, requestWrite, postId)
        }

        override fun describeContents(): Int = 0

        /**
         * The write order must match the reads in createFromParcel: post, initComments,
         * requestWrite, postId. Booleans are written as 1 or 0, and any non-zero int reads back as
         * true.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(post, flags)
            out.writeInt((if (initComments) 1 else 0))
            out.writeInt((if (requestWrite) 1 else 0))
            out.writeString(postId)
        }

        class KeyCreator : Parcelable.Creator<Key> {
            override fun createFromParcel(parcel: Parcel): Key {
                // readString()!! throws if postId is missing, but the constructors only accept a
                // non-null String, so a key written here always carries one.
                return Key(
                        parcel.readParcelable<PostDTO?>(Key::class.java.classLoader),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Key?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField val CREATOR: Parcelable.Creator<Key> = KeyCreator()
        }
    }
}
