/*
 * Renders highlight states into two TopHeaderView rows and turns user actions into wishes, while
 * owning the Lifecycle that drives DiscoverHighlightsPresenter. inject builds the Dagger
 * subcomponent, stores a state listener, moves the registry to CREATED and registers the
 * presenter, whose onCreate subscribes to states and wishes. render passes every state to the
 * listener first and binds the headers only for Data. Wishes go out through a PublishRelay, so
 * only those emitted after the presenter subscribes reach it.
 */
package com.b21.feature.discover.highlights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.discover.di.R
import app.discover.di.getDiscoverComponent
import app.product.search.Product
import base.BaseActivity
import bindings.bindView
import com.zenrizo.clean.presentation.discover.TopHeaderView
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.BindsInstance
import dagger.Subcomponent
import discover.header.createTopHeader
import app.util.exhaustive
import io.reactivex.ObservableSource
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Serves as the lifecycle owner for its presenter and as the DiscoverHighlightsView: it renders states
 * and emits wishes.
 */
class DiscoverHighlightsCustomView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), LifecycleOwner, DiscoverHighlightsView {

    private val lifecycleRegistry = LifecycleRegistry(this)
    @Inject lateinit var presenter: DiscoverHighlightsPresenter

    /**
     * A Glide request manager tied to this view, passed to both header views for image loading.
     */
    private val requestManager = com.bumptech.glide.Glide.with(this)
    /**
     * Lazy because the pixel values need the display density, read on first use during a bind.
     */
    private val separationPx by lazy { dpToPx(4) }
    private val imageSizePx by lazy { dpToPx(39) }
    /**
     * Set in inject; render before inject would throw on this uninitialized lateinit.
     */
    private lateinit var listener: (HighlightsState) -> Unit

    /**
     * The first list feeds the new-ins header and the second the discounts header, and each
     * header's callback emits a different wish.
     */
    private fun bindHeaders(headers: Pair<List<Product>, List<Product>>) {
        val newInsHeader = headers.first.let {
            createTopHeader(it, context.getString(R.string.Newins_Page_Header))
        }
        val discountsHeader = headers.second.let {
            createTopHeader(it, context.getString(R.string.Discounts_Page_Header))
        }
        requestManager.let {
            // Tapping the new-ins header emits DiscoverHighlightsRefreshWish.
            newInsView.bind(it, newInsHeader, {
                wishesSubject.accept(DiscoverHighlightsView.DiscoverHighlightsWish.DiscoverHighlightsRefreshWish)
            }, imageSizePx, separationPx)
        }
        requestManager.let {
            // Tapping the discounts header emits DiscoverHighlightsRetryWish.
            discountsView.bind(it, discountsHeader, {
                wishesSubject.accept(DiscoverHighlightsView.DiscoverHighlightsWish.DiscoverHighlightsRetryWish)
            }, imageSizePx, separationPx)
        }
    }

    private val newInsView: TopHeaderView by bindView(R.id.newIns)

    private val discountsView: TopHeaderView by bindView(R.id.discounts)

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_highlights_view, this, true)
    }

    fun inject(activity: BaseActivity, listener: (HighlightsState) -> Unit) {
        context.getDiscoverComponent()
                .highlightsComponent()
                .withView(this)
                .withActivity(activity)
                .build()
                .inject(this)
        // The listener must be set before addObserver, because the presenter's onCreate subscribes
        // to the feature and render, which invokes listener, can then run at once.
        this.listener = listener
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycle.addObserver(presenter)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun render(state: HighlightsState) {
        listener.invoke(state)
        // The exhaustive call makes the when an expression, so a new state type must be handled
        // before this compiles.
        when (state) {
            is HighlightsState.Data -> bindHeaders(state.highLights)
            else -> Unit
        }.exhaustive
    }

    private val wishesSubject: Relay<DiscoverHighlightsView.DiscoverHighlightsWish> = PublishRelay.create<DiscoverHighlightsView.DiscoverHighlightsWish>()

    /**
     * Exposes the relay only as an ObservableSource, so other classes can observe wishes but not
     * push them.
     */
    override val wishes: ObservableSource<DiscoverHighlightsView.DiscoverHighlightsWish>
        get() = wishesSubject

    /**
     * Emits DiscoverHighlightsSelectWish, which the presenter turns into a HighlightsLoadWish for
     * the feature.
     */
    fun requestRefresh() = wishesSubject.accept(DiscoverHighlightsView.DiscoverHighlightsWish.DiscoverHighlightsSelectWish)

    /**
     * Example: with density 2.75, 39 dp gives 107.25, rounded to 107 px, and 4 dp gives 11 px.
     */
    internal fun dpToPx(dp: Int): Int {
        val scale = getContext().resources.displayMetrics.density;

        return (dp * scale).roundToInt()
    }

    /**
     * Binds the activity and this view, typed as DiscoverHighlightsView, into the graph used to
     * fill presenter.
     */
    @Subcomponent
    interface ViewInjector {
        fun inject(view: DiscoverHighlightsCustomView)

        @Subcomponent.Builder
        interface Builder {
            fun withActivity(@BindsInstance activity: BaseActivity): Builder
            fun build(): ViewInjector
            @BindsInstance
            fun withView(view: DiscoverHighlightsView): Builder
        }
    }
}
