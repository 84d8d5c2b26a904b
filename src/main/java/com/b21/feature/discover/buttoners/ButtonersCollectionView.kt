/*
 * Shows the discover users strip with a title, acting as its own lifecycle owner so the injected
 * presenter subscribes and unsubscribes with this view. attach must run first: it stores the state
 * listener, injects the presenter through a subcomponent and moves the lifecycle to CREATED. This
 * lets the presenter start feeding states into render. Each state goes to the listener and then
 * updates the title and the adapter. Clicks and scroll positions flow back out through wishes, and
 * detaching from the window destroys the lifecycle.
 */
package com.b21.feature.discover.buttoners

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.discover.di.getDiscoverComponent
import com.b21.feature.discover.buttoners.ButtonersView.Wish
import app.profiles.User
import app.util.exhaustive
import base.BaseActivity
import com.jakewharton.rxrelay2.PublishRelay
import app.discover.DiscoverState
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import dagger.Subcomponent
import javax.inject.Inject
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

class ButtonersCollectionView : ConstraintLayout, ButtonersView, LifecycleOwner {

    @Inject
    lateinit var presenter: ButtonersPresenter

    /**
     * These getters look the views up again on every access rather than caching them.
     */
    private val horizontalListView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerview)!!
    private val title: TextView get() = findViewById<TextView>(R.id.title)!!
    /**
     * One Glide request manager tied to this view, shared by every user row for avatars.
     */
    private val requestManager: RequestManager = Glide.with(this)
    /**
     * Carries click and refresh wishes, which wishes merges with scroll events.
     */
    private val wishRelay = PublishRelay.create<Wish>()

    /**
     * Set in attach, so reading it before attach throws.
     */
    private lateinit var listener: (DiscoverState) -> Unit

    /**
     * Drives the presenter's lifecycle callbacks, because this view is not tied to an activity's
     * lifecycle.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    @Subcomponent
    interface ButtonersCollectionComponent {
        fun inject(target: ButtonersCollectionView)

        @Subcomponent.Builder
        interface ButtonersCollectionComponentBuilder {
            fun setView(view: ButtonersView): ButtonersCollectionComponentBuilder
            fun setActivity(activity: BaseActivity): ButtonersCollectionComponentBuilder

            fun build(): ButtonersCollectionComponent
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_collection_buttoners_layout, this, true)
    }

    fun attach(
        activity: BaseActivity,
        listener: (DiscoverState) -> Unit
    ) {
        this.listener = listener

        context
            .getDiscoverComponent()
            .buttonersComponent()
            .setView(this)
            .setActivity(activity)
            .build()
            .inject(this)

        // This must follow inject so that presenter exists, and an observer added after CREATED
        // still receives onCreate.
        lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED)
        lifecycle.addObserver(presenter)
    }

    override fun getLifecycle(): Lifecycle =
        lifecycleRegistry

    override fun render(state: DiscoverState) {
        // The outside listener sees every state before this view updates itself.
        listener(state)

        when (state) {
            is DiscoverState.Initial -> {
                title.visibility = View.GONE
            }
            is DiscoverState.Data -> {
                // The loading footer shows only while another page exists.
                bindUsers(state.page.data.map { it.user }, state.page.next != null)
                title.visibility = View.VISIBLE
            }
            is DiscoverState.Refreshing -> {
                // A refresh jumps the list back to the header.
                horizontalListView.scrollToPosition(0)
            }
            is DiscoverState.Error -> {
                title.visibility = View.GONE
            }
        }.exhaustive
    }

    private fun bindUsers(users: List<User>, showLoadingFooter: Boolean) {
        // Reuses the adapter already on the list, so the click handler is built only once.
        var adapter = horizontalListView.adapter as? ButtonersAdapter

        if (adapter == null) {
            adapter = ButtonersAdapter(requestManager) { event ->
                when (event) {
                    is ButtonerEvent.UserClick -> wishRelay.accept(
                        Wish.UserClick(event.user, event.position)
                    )
                    is ButtonerEvent.EmptyEvent -> wishRelay.accept(Wish.DiscoverAllClick)
                }.exhaustive
            }
        }

        adapter.setUsers(users)
        adapter.showLoadingFooter = showLoadingFooter

        // Only set the adapter the first time
        if (horizontalListView.adapter == null) {
            horizontalListView.adapter = adapter
        }
    }

    override val wishes: ObservableSource<Wish>
        get() {
            // Each read builds a new scroll stream and assumes a LinearLayoutManager. Repeats of
            // the last visible position are dropped, so scrolling that keeps item 4 last emits
            // only once.
            val scrollWishes = horizontalListView.scrollEvents()
                .map { (it.view.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() }
                .distinctUntilChanged()
                .map { Wish.RecyclerViewScroll(it) }

            return Observable.merge(wishRelay, scrollWishes)
        }

    fun refresh() {
        // The presenter turns this into a refresh wish for the discover store.
        wishRelay.accept(Wish.Refresh)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Moving from CREATED to DESTROYED delivers onDestroy, so the presenter clears its
        // subscriptions before it is removed.
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED)
        lifecycle.removeObserver(presenter)
    }
}
