/*
 * Shows one user's closets in a two-column grid and switches among a progress spinner, a retry
 * view, an empty message and the list. The companion create builds the view, injects it through
 * the component's profile closets builder, and only then calls initView. The presenter drives the
 * view through the ClosetsView callbacks. It gets back closet taps and the last visible position
 * on each scroll. It observes the injected lifecycle only while the view is attached to a window.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import bindings.bindViews
import com.bumptech.glide.RequestManager
import app.core.Refreshable
import app.di2.AppComponent
import javax.inject.Inject
import userline.data.Closet
import com.zenrizo.R
import app.profile.closet.ClosetsView
import app.widget.HalfTopSpacingDecoration
import app.widget.ViewUtils.showOnly
import com.jakewharton.rxbinding3.recyclerview.scrollEvents

class ProfileClosetsView(context: Context) : FrameLayout(context), ClosetsView, ClosetsAdapter.ClosetClickListener,
    Refreshable {

    private val progressBar by bindView<ContentLoadingProgressBar>(R.id.progressBar)
    private val retryView by bindView<View>(R.id.retryView)

    private val emptyLayout by bindView<LinearLayout>(R.id.emptyLayout)
    private val emptyText by bindView<TextView>(R.id.emptyText)

    private val closets by bindView<RecyclerView>(R.id.closets)
    /**
     * Every state view is in this group, and showOnly is called with one of them to switch which
     * state is on screen.
     */
    private val views by bindViews<View>(R.id.closets, R.id.progressBar, R.id.retryView, R.id.emptyLayout)
    private lateinit var adapter: ClosetsAdapter

    @Suppress("LateinitUsage")
    @Inject lateinit var presenter: ProfileClosetsPresenter

    @Suppress("LateinitUsage")
    @Inject lateinit var lifecycle: Lifecycle

    @Suppress("LateinitUsage")
    @Inject lateinit var refWatcher: app.di3.ObjectWatcher

    @Suppress("LateinitUsage")
    lateinit var userId: String

    @Suppress("LateinitUsage")
    @Inject internal lateinit var requestManager: RequestManager

    private lateinit var closetsLayoutManager: GridLayoutManager

    interface ProfileClosetsInjector {
        fun inject(screen: ProfileClosetsView)

        interface Builder {
            fun screen(screen: ProfileClosetsView): Builder

            fun userId(userId: String): Builder

            fun build(): ProfileClosetsInjector
        }
    }

    override fun showLoading() {
        views.showOnly(retryView)
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        views.showOnly(emptyLayout)
        emptyText.setText(if (isRefreshing) R.string.emptyClosetsOwnProfile else R.string.emptyClosetsOtherProfile)
    }

    /**
     * A null titleId gives the adapter no section title. The adapter is attached to the
     * RecyclerView only on the first call, so the list has no adapter until data first arrives,
     * and later calls only pass new data to the same adapter.
     */
    override fun showClosets(closets: List<Closet>, thereAreMore: Boolean, titleId: Int?) {
        val titleSection = if (titleId != null) context.getString(titleId) else null
        adapter.setClosets(closets, thereAreMore, titleSection)
        views.showOnly(this.closets)
        if (this.closets.adapter == null) {
            this.closets.adapter = adapter
        }
    }

    /**
     * Each scroll event is mapped to the grid's last visible adapter position. With LATEST
     * backpressure, positions the subscriber cannot keep up with are dropped and only the newest
     * is kept.
     */
    override fun getClosetsRecyclerObservable(): io.reactivex.Flowable<Int> =
        closets.scrollEvents().toFlowable(io.reactivex.BackpressureStrategy.LATEST).map {
            closetsLayoutManager.findLastVisibleItemPosition()
        }

    /**
     * The tapped closet's id goes to the presenter as its filter.
     */
    override fun onClosetSelected(closetId: String) {
        presenter.setFilter(closetId)
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.profileClosetsView, this, true)

        adapter = ClosetsAdapter(context, requestManager, this, true)

        closetsLayoutManager = GridLayoutManager(context, 2)
        closetsLayoutManager.setOrientation(1)
        // Item view type 1 takes one column; types 2 and 3 span the whole row
        closetsLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int =
                when (adapter.getItemViewType(position)) {
                    1 -> 1
                    2, 3 -> 2
                    else -> throw RuntimeException("Unknown type")
                }
        }
        closets.layoutManager = closetsLayoutManager

        // The spacing is resolved to pixels here before it is handed to the decoration.
        val dividerSpacing = context.resources.getDimensionPixelSize(R.dimen.closetsGridSpacing)
        closets.addItemDecoration(HalfTopSpacingDecoration(dividerSpacing))

        // Retry switches straight to the spinner and then asks the presenter to reload, the same
        // sequence as refresh.
        retryView.setOnClickListener {
            views.showOnly(progressBar)
            presenter.refresh()
        }
    }

    override fun refresh() {
        views.showOnly(progressBar)
        presenter.refresh()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        lifecycle.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        // The presenter is removed before super so it gets no lifecycle events once detached. The
        // detached view is then handed to refWatcher.
        lifecycle.removeObserver(presenter)
        super.onDetachedFromWindow()
        refWatcher.watch(this)
    }

    companion object {
        /**
         * Injection has to finish before initView, because initView builds the adapter from the
         * injected requestManager. Reversing the order would hit an uninitialized lateinit.
         */
        fun create(context: Context, component: AppComponent, userId: String): ProfileClosetsView {
            val view = ProfileClosetsView(context)
            component.profileClosetsBuilder()
                .screen(view)
                .userId(userId)
                .build()
                .inject(view)
            view.initView()
            return view
        }
    }
}
