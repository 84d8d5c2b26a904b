/*
 * Builds the discover screen and relays its child views' states to the presenter. bindViews
 * inflates the layout and finds the four child views; the buttoners and highlights views each push
 * every new state into their own PublishRelay. The presenter reads both relays as Flowables and
 * calls dispatch with the combined action, which shows the progress view, the retry view or
 * neither. The nested factory builds the view, injects it through a Dagger subcomponent and only
 * then binds it.
 */
package com.b21.feature.discover.presentation

import android.app.Activity
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.b21.feature.discover.buttoners.ButtonersCollectionView
import com.b21.feature.discover.editorial.EditorialCustomView
import com.b21.feature.discover.filter.FilterButtonsView
import com.b21.feature.discover.highlights.DiscoverHighlightsCustomView
import com.b21.feature.discover.highlights.HighlightsState
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.BindsInstance
import dagger.Subcomponent
import app.discover.DiscoverState
import app.ui.factory.UuidViewFactory
import feature.R
import app.discover.di.getDiscoverComponent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import javax.inject.Inject
import lifecycle.PresenterView
import base.BaseActivity
import bindings.bindView

class DiscoverViewImpl(context: Context) : PresenterView<DiscoverPresenter>(context), DiscoverView {

    @Inject
    override lateinit var presenter: DiscoverPresenter

    private val progress: View by bindView(R.id.progress)
    private val retry: View by bindView(R.id.retry)
    private lateinit var buttonersCollectionView: ButtonersCollectionView
    private lateinit var highlightsView: DiscoverHighlightsCustomView
    private lateinit var editorialCustomView: EditorialCustomView
    private lateinit var filtersCustomView: FilterButtonsView

    /**
     * PublishRelay keeps no last value, so a state accepted before the presenter subscribes is not
     * replayed to it.
     */
    private val buttonersCollectionRelay: Relay<DiscoverState> = PublishRelay.create()

    private val highlightsRelay: Relay<HighlightsState> = PublishRelay.create()

    fun bindViews(activity: BaseActivity) {
        LayoutInflater.from(context).inflate(R.layout.discover_view, this, true)
        // The !! throws a NullPointerException when the inflated layout has no view with this id.
        buttonersCollectionView = findViewById<ButtonersCollectionView>(R.id.buttoners_collection_view)!!
        // Each state the buttoners view reports goes straight into its relay; the highlights view
        // below is wired the same way.
        buttonersCollectionView.attach(activity) { state ->
            buttonersCollectionRelay.accept(state)
        }
        highlightsView = findViewById<DiscoverHighlightsCustomView>(R.id.highlights)!!
        highlightsView.inject(activity) { state ->
            highlightsRelay.accept(state)
        }
        editorialCustomView = findViewById<EditorialCustomView>(R.id.editorial_view)!!
        editorialCustomView.inject(activity)
        filtersCustomView = findViewById<FilterButtonsView>(R.id.filters_buttons_view)!!
        filtersCustomView.inject(activity)
        // The refresh listener refreshes the buttoners, highlights and editorial views; the filter
        // buttons are not refreshed.
        setOnRefreshListener {
            refreshAll()
        }
    }

    private fun refreshAll() {
        buttonersCollectionView.refresh()
        highlightsView.requestRefresh()
        editorialCustomView.refresh()
    }

    /**
     * BUFFER queues relay values without bound while the subscriber lags, so no state is dropped.
     */
    override fun getButtonersCollectionStream(): Flowable<DiscoverState> {
        return buttonersCollectionRelay
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    override fun getHighlightsStream(): Flowable<HighlightsState> {
        return highlightsRelay
            .toFlowable(BackpressureStrategy.BUFFER)
    }

    /**
     * SelectAction shows progress, ClearAction shows retry, and ReloadAction hides both.
     */
    override fun dispatch(state: DiscoverView.DiscoverAction) {
        // Refreshing is turned off for every action before any visibility is set.
        setRefreshing(false)
        when (state) {
            is DiscoverView.DiscoverAction.SelectAction -> {
                progress.visibility = View.VISIBLE
                retry.visibility = View.GONE
            }
            is DiscoverView.DiscoverAction.ClearAction -> {
                progress.visibility = View.GONE
                retry.visibility = View.VISIBLE
                setRefreshing(false)
            }
            is DiscoverView.DiscoverAction.ReloadAction -> {
                progress.visibility = View.GONE
                retry.visibility = View.GONE
                setRefreshing(false)
            }
        }
    }

    /**
     * Dagger subcomponent whose builder binds the activity and this view as instances, so the
     * graph that fills presenter can inject them.
     */
    @Subcomponent
    interface DiscoverViewComponent {
        fun inject(view: DiscoverViewImpl)

        @Subcomponent.Builder
        interface DiscoverViewComponentBuilder {
            fun withActivity(@BindsInstance activity: BaseActivity): DiscoverViewComponentBuilder

            fun withView(@BindsInstance view: DiscoverView): DiscoverViewComponentBuilder

            fun build(): DiscoverViewComponent
        }
    }

    class DiscoverViewFactory : UuidViewFactory<DiscoverViewImpl>() {
        override fun createView(activity: Activity, parent: ViewGroup): DiscoverViewImpl {
            val view = DiscoverViewImpl(activity)
            // The activity must be a BaseActivity, or the cast throws ClassCastException.
            // Injection runs before bindViews, so presenter is set before the child views are
            // attached and the view is returned.
            activity.getDiscoverComponent()
                .presentationComponent()
                .withActivity(activity as BaseActivity)
                .withView(view)
                .build()
                .inject(view)
            view.bindViews(activity)
            return view
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes one marker int; createFromParcel must read exactly one int back to keep the
         * parcel in step.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DiscoverViewFactory> =
                DiscoverViewFactoryCreator()
        }

        class DiscoverViewFactoryCreator : Parcelable.Creator<DiscoverViewFactory> {
            override fun createFromParcel(parcel: Parcel): DiscoverViewFactory {
                parcel.readInt()
                return DiscoverViewFactory()
            }

            /**
             * Returns an array of the requested size filled with nulls, as the Creator contract
             * requires.
             */
            override fun newArray(size: Int): Array<DiscoverViewFactory?> {
                return arrayOfNulls(size)
            }
        }
    }
}
