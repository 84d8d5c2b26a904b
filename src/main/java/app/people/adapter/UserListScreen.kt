/*
 * A swipe-to-refresh list of users that a presenter drives through the UserListView callbacks. The
 * companion factory builds the screen and runs the given injector builder to fill the lateinit
 * fields. Only then does it call initViews, which inflates the layout and wires the adapter,
 * divider and refresh listener. Presenter calls then switch the visible child between the retry
 * view and the list, and scroll events flow back as the last visible position. While attached, the
 * presenter observes the injected lifecycle; on detach it is removed and the screen is handed to
 * the object watcher.
 */
package app.people.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.analytics2.EventSource
import bindings.bindView
import bindings.bindViews
import app.di2.AppComponent
import app.di3.ObjectWatcher
import app.profiles.FollowingState
import app.profiles.User
import com.zenrizo.R
import app.widget.DividerDecoration
import app.widget.ViewUtils

import com.zenrizo.clean.presentation.user.UserListPresenter
import com.bumptech.glide.RequestManager

import io.reactivex.Observable

import com.jakewharton.rxbinding3.recyclerview.scrollEvents

class UserListScreen(context: Context) : FrameLayout(context), UserListView {

    /**
     * These four fields are set by the injector inside create(), and reading any of them before
     * inject runs throws.
     */
    lateinit var presenter: UserListPresenter
    internal lateinit var requestManager: RequestManager
    lateinit var refWatcher: ObjectWatcher
    lateinit var lifecycle: Lifecycle

    /**
     * adapter and layoutManager are assigned only in initViews, so showUsers and the scroll
     * observable need initViews to have run first.
     */
    private lateinit var adapter: UserListAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private val progressWheel: ContentLoadingProgressBar by bindView(R.id.progress_wheel)
    private val retryView: View by bindView(R.id.retry_view)
    private val refreshLayout: SwipeRefreshLayout by bindView(R.id.refresh_layout)
    private val userList: RecyclerView by bindView(R.id.user_list)

    /**
     * These are the three children that showRetry and showUsers pass to ViewUtils.showOnly along
     * with the one to display; the RecyclerView itself is not in this list.
     */
    private val views: List<View> by bindViews(
        R.id.progress_wheel,
        R.id.retry_view,
        R.id.refresh_layout
    )

    private fun onRefresh() {
        presenter.refresh()
    }

    private fun onRetryClick(retryFunction: () -> Unit, view: View) {
        retryFunction()
    }

    /**
     * The click listener is replaced on every call, so a retry tap runs only the function from the
     * latest showRetry.
     */
    override fun showRetry(retryFunction: () -> Unit) {
        ViewUtils.showOnly(views.toTypedArray(), retryView)
        retryView.setOnClickListener { onRetryClick(retryFunction, it) }
    }

    override fun showUsers(
        userList: List<User>,
        showLoadingMore: Boolean,
        username: String
    ) {
        // Clears the swipe spinner that a pull in onRefresh started, whether or not it is
        // currently showing.
        refreshLayout.isRefreshing = false
        adapter.setItems(userList, showLoadingMore, username)
        // The adapter is attached on the first delivery only, after it already holds items; later
        // calls just update its items instead of assigning the adapter to the RecyclerView again.
        if (this.userList.adapter == null) {
            this.userList.adapter = adapter
        }
        ViewUtils.showOnly(views.toTypedArray(), refreshLayout)
    }

    override fun getUserListRecyclerObservable(): Observable<Int> {
        // Each scroll event is mapped to the layout manager's current item position.
        return userList.scrollEvents().map {
            // This is RecyclerView.NO_POSITION (-1) when nothing is visible, and nothing filters
            // repeats, so small scrolls within one item can emit 19, 19, 20.
            layoutManager.findLastVisibleItemPosition()
        }
    }

    /**
     * The builder adds the post id and showSaves flag that createForPost passes in.
     */
    interface PostScreenInjector : ScreenInjector {

        interface PostScreenInjectorBuilder : ScreenInjector.ScreenInjectorBuilder {
            fun withPostId(postId: String): PostScreenInjectorBuilder
            fun withShowSaves(showSaves: Boolean): PostScreenInjectorBuilder
        }
    }

    /**
     * Every builder handed to create() meets this contract: withScreen, then build, and the
     * resulting injector fills the screen's lateinit fields.
     */
    interface ScreenInjector {
        fun inject(screen: UserListScreen)

        interface ScreenInjectorBuilder {
            fun withScreen(screen: UserListScreen): ScreenInjectorBuilder
            fun build(): ScreenInjector
        }
    }

    /**
     * ProfileScreenInjector and UsernameScreenInjector have the same shape, a builder that adds
     * only a username.
     */
    interface ProfileScreenInjector : ScreenInjector {

        interface ProfileScreenInjectorBuilder : ScreenInjector.ScreenInjectorBuilder {
            fun withUsername(username: String): ProfileScreenInjectorBuilder
        }
    }

    interface UsernameScreenInjector : ScreenInjector {

        interface UsernameScreenInjectorBuilder : ScreenInjector.ScreenInjectorBuilder {
            fun withUsername(username: String): UsernameScreenInjectorBuilder
        }
    }

    /**
     * The adapter is built with requestManager, so injection must already have run, and the bound
     * child views exist only after this inflate.
     */
    fun initViews() {
        inflate(context, R.layout.view_user_list, this)

        layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = RecyclerView.VERTICAL

        // Follow changes and profile clicks are forwarded to the presenter; the other two
        // callbacks do nothing here.
        val listener = object : UserActionListener {
            override fun onFollowChanged(
                username: String,
                follow: Boolean,
                sources: FollowingState
            ) {
                presenter.followUser(username, follow, sources)
            }

            override fun onProfileClick(username: String) {
                presenter.openProfile(username)
            }

            override fun onUserSelected(username: String) {
            }

            override fun onUnfollow(username: String) {
            }
        }

        adapter = UserListAdapter(context, requestManager, listener)

        userList.layoutManager = layoutManager
        userList.addItemDecoration(
            DividerDecoration(
                context
            )
        )

        // A pull on the refresh layout calls presenter.refresh(), and the spinner is cleared again
        // in showUsers.
        refreshLayout.setOnRefreshListener(this::onRefresh)
    }

    /**
     * Each createFor method takes a builder from the component, applies its arguments and
     * delegates to create().
     */
    companion object UserListScreenFactory {
        fun createForProfile(
            context: Context,
            component: AppComponent,
            username: String
        ): UserListScreen {
            return create(
                context,
                component.feedbackBuilder().withUsername(username)
            )
        }

        fun createForPost(
            context: Context,
            component: AppComponent,
            postId: String,
            showSaves: Boolean
        ): UserListScreen {
            return create(
                context,
                component.cartBuilder().withPostId(postId).withShowSaves(showSaves)
            )
        }

        fun createForUser(
            context: Context,
            component: AppComponent,
            username: String
        ): UserListScreen {
            return create(
                context,
                component.productListBuilder().withUsername(username)
            )
        }

        fun create(
            context: Context,
            builder: ScreenInjector.ScreenInjectorBuilder
        ): UserListScreen {
            val screen = UserListScreen(context)
            // Injection must come before initViews, because initViews reads requestManager and the
            // listener calls presenter, both lateinit fields set here.
            builder.withScreen(screen).build().inject(screen)
            screen.initViews()
            return screen
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The presenter observes the lifecycle only while the view is in a window;
        // onDetachedFromWindow removes it, so repeated attach and detach stay balanced.
        lifecycle.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        lifecycle.removeObserver(presenter)
        super.onDetachedFromWindow()
        // The screen is watched only after super has finished detaching it.
        refWatcher.watch(this)
    }

    abstract class FollowersProvider {
        companion object FollowersProviderFactory {
            val followers: EventSource
                get() = EventSource.Followers
        }
    }

    abstract class LikersProvider {
        companion object LikersProviderFactory {
            @JvmStatic
            val likers: EventSource
                get() = EventSource.Likers
        }
    }

    abstract class FollowingProvider {
        companion object FollowingProviderFactory {
            val following: EventSource
                get() = EventSource.Following
        }
    }
}
