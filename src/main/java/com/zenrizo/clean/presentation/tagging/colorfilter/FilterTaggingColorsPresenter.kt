/*
 * Connects a color filter feature to its view between lifecycle start and stop. On start, feature
 * states are rendered on the main scheduler and the view's intents are handled. A chosen color
 * goes to the consumer and closes the view. Clear dispatches a Dismiss action to the feature. On
 * stop, both subscriptions are dropped and the feature is stopped, so each start needs a matching
 * stop. Saving state is a no-op.
 */
package com.zenrizo.clean.presentation.tagging.colorfilter

import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.presentation.base.presenter.Presenter
import com.zenrizo.clean.presentation.tagging.features.colorfilter.ColorFilterAction
import com.zenrizo.clean.presentation.tagging.features.colorfilter.ColorFilterFeature
import com.zenrizo.domain.catalog.color.CatalogColor
import com.zenrizo.util.extensions.justToInferUnit
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class FilterTaggingColorsPresenter(
    private val view: FilterTaggingColorsView,
    private val colorFilterFeature: ColorFilterFeature,
    private val colorSelectedConsumer: Consumer<CatalogColor>,
    private val mainScheduler: Scheduler
) : DefaultLifecycleObserver, Presenter {

    /**
     * Holds both onStart subscriptions; clear rather than dispose keeps it usable for the next
     * onStart.
     */
    private val disposables = CompositeDisposable()

    override fun onStart(owner: LifecycleOwner) {
        // Any error or completion from the feature is rethrown as a RuntimeException instead of
        // being ignored.
        disposables.add(
            Observable.wrap(colorFilterFeature)
                .observeOn(mainScheduler)
                .subscribe(view::render, { throw RuntimeException(it) }, { throw RuntimeException() })
        )
        // Intents are not moved to mainScheduler, so they run on whichever thread the view emits
        // them.
        disposables.addAll(
            view
                .cyvoRa
                .subscribe(
                    { intent: ColorFilterIntent ->
                        when (intent) {
                            is ColorFilterIntent.ColorSelected -> {
                                onColorSelected(intent.color)
                            }
                            ColorFilterIntent.Clear -> {
                                colorFilterFeature.dispatch(ColorFilterAction.Dismiss)
                            }
                        }.justToInferUnit()
                    }, { throw RuntimeException(it) }
                )
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        // Subscriptions are removed before the feature is stopped.
        disposables.clear()
        colorFilterFeature.stop()
    }

    /**
     * No state is restored; the parcel is ignored, matching saveState returning null.
     */
    override fun restoreState(parcelable: Parcelable?) {
    }

    override fun saveState(): Parcelable? {
        return null
    }

    private fun onColorSelected(color: CatalogColor) {
        // The consumer receives the color before the view is dismissed.
        colorSelectedConsumer.accept(color)
        view.dismiss()
    }

}
