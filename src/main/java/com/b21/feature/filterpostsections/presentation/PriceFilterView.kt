/*
 * Shows a price range slider and turns its movements into presenter events. Factory.create injects
 * the view through a component built around it, which supplies the inflater and presenter, and
 * then inflates the layout and wires the slider. Inflation must follow injection because it uses
 * the injected inflater. render switches between the progress, retry and content panels and
 * repositions the slider only when the state asks for it. events merges slider ranges with retry
 * clicks.
 */
package com.b21.feature.filterpostsections.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import bindings.bindView
import bindings.bindViews
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import filterposts.R
import javax.inject.Inject
import lifecycle.LifecycleView
import io.reactivex.Observable
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.jakewharton.rxbinding3.view.clicks
import app.widget.ViewUtils

/**
 * Price range filter
 */
class PriceFilterView(context: Context) : LifecycleView<FilterPostsPricePresenter>(context), FilterPostsPriceView {

    private val progress by bindView<View>(R.id.progress)
    private val retry by bindView<View>(R.id.retry)
    private val content by bindView<View>(R.id.content)
    private val rangeBar by bindView<CrystalRangeSeekbar>(R.id.rangeBar)
    private val textView by bindView<TextView>(R.id.textView)
    private val textViewMin by bindView<TextView>(R.id.textViewMin)
    private val textViewMax by bindView<TextView>(R.id.textViewMax)

    /**
     * This group holds the three mutually exclusive panels and is passed to ViewUtils.show along
     * with the panel that should be visible.
     */
    private val views by bindViews<View>(R.id.progress, R.id.retry, R.id.content)

    /**
     * Carries slider ranges from the change listener into events. A PublishRelay holds no value,
     * so ranges emitted before anyone subscribes are not replayed.
     */
    private val rangeRelay: Relay<ClosedFloatingPointRange<Float>> = PublishRelay.create()

    @Inject
    internal lateinit var inflater: LayoutInflater

    @Inject
    override lateinit var presenter: FilterPostsPricePresenter

    override fun render(state: FilterPostsPriceView.ViewState) {
        when (state) {
            is FilterPostsPriceView.ViewState.Data -> {
                ViewUtils.show(views, content)
                // When mustUpdate is false, the slider keeps its current bounds and thumbs, and
                // only the labels below are refreshed.
                if (state.mustUpdate) {
                    // The bar works in floats, so the state's bounds and selection are converted.
                    // apply() makes the chained values take effect together.
                    rangeBar.setMinValue(state.values.start.toFloat())
                        .setMaxValue(state.values.endInclusive.toFloat())
                        .setMinStartValue(state.selectedValues.start.toFloat())
                        .setMaxStartValue(state.selectedValues.endInclusive.toFloat())
                        .apply()
                }

                // For example, labels "10" and "50" give "10   -   50", with three spaces on each
                // side of the dash.
                textView.text = "${state.minLabel}   -   ${state.maxLabel}"
                textViewMin.text = state.minLabel
                textViewMax.text = state.maxLabel
            }
            FilterPostsPriceView.ViewState.EmptyState -> ViewUtils.show(views, retry)
            FilterPostsPriceView.ViewState.LoadingState -> ViewUtils.show(views, progress)
        }
    }

    /**
     * Each read builds a fresh merged stream of slider selections and retry clicks.
     */
    override val events: Observable<FilterPostsPriceView.ViewEvent> get() {
        return Observable.merge(
            rangeRelay.map { FilterPostsPriceView.ViewEvent.SelectedRange(it) },
            retry.clicks().map { FilterPostsPriceView.ViewEvent.RetryEvent }
        )
    }

    fun inflateAndBind() {
        inflater.inflate(R.layout.filter_posts_price, this, true)
        // The callback values are cast to Float to build a closed range, such as 20f..80f.
        rangeBar.setOnRangeSeekbarChangeListener { min, max ->
            rangeRelay.accept((min as Float)..(max as Float))
        }
    }

    /**
     * Lets a component be built that binds this view as FilterPostsPriceView and, optionally,
     * takes an initial selected range before build.
     */
    interface Component {

        interface Builder {
            fun view(view: FilterPostsPriceView): Builder

            fun initialSelectedRange(initialSelectedRange: PriceRange): Builder

            fun build(): Component
        }

        fun inject(priceView: PriceFilterView)
    }

    companion object Factory {

        fun create(context: Context, componentBuilder: Component.Builder): PriceFilterView {
            val view = PriceFilterView(context)

            componentBuilder
                .view(view)
                .build()
                .inject(view)

            // This runs after inject because it uses the injected inflater, and the slider
            // listener can only be attached once the layout exists.
            view.inflateAndBind()

            return view
        }

    }

}
