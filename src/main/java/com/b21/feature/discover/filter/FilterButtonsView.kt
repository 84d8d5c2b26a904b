/*
 * A custom layout that inflates four filter cards and a currency image, serves as the LogoTarget
 * the presenter draws into, and owns the Lifecycle that drives that presenter. After construction
 * the host must call inject, which builds the Dagger subcomponent with this view and the activity,
 * fills presenter, moves the registry to CREATED and registers the presenter so its onCreate runs.
 * Detaching from the window moves the lifecycle to DESTROYED, which fires the presenter's
 * onDestroy, and then unregisters it. The click listeners read presenter when tapped, so a tap
 * before inject hits the uninitialized lateinit and throws.
 */
package com.b21.feature.discover.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.discover.di.R
import app.discover.di.getDiscoverComponent
import app.filter.FilterType
import base.BaseActivity
import bindings.bindView
import dagger.BindsInstance
import dagger.Subcomponent
import javax.inject.Inject
import ui.logo.LogoTarget

class FilterButtonsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
        LogoTarget, LifecycleOwner {

    private val categories: CardView by bindView(R.id.category)

    private val brands: CardView by bindView(R.id.brand)

    private val color: CardView by bindView(R.id.color)

    private val price: CardView by bindView(R.id.price)

    private val currencyImage: ImageView by bindView(R.id.currencyImage)

    init {
        // Inflation comes first so the cards bound below exist in this layout when their listeners
        // are set.
        LayoutInflater.from(context).inflate(R.layout.filter_buttons_view, this, true)

        categories.setOnClickListener {
            presenter.openFilter(FilterType.Category)

        }
        brands.setOnClickListener {
            presenter.openFilter(FilterType.Brand)
        }
        color.setOnClickListener {
            presenter.openFilter(FilterType.Category)
        }
        price.setOnClickListener {
            presenter.openFilter(FilterType.Price)
        }
    }

    /**
     * Called by the presenter with a drawable resource id chosen from the user's country.
     */
    override fun setLogo(@DrawableRes logo: Int) = currencyImage.setImageResource(logo)

    @Inject
    lateinit var presenter: FilterButtonsPresenter

    /**
     * A new LifecycleRegistry starts in INITIALIZED, so the presenter gets no events until inject
     * advances it.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    fun inject(activity: BaseActivity) {
        context.getDiscoverComponent()
                .filterComponent()
                .withView(this)
                .withActivity(activity)
                .build()
                .inject(this)

        // Once the registry is CREATED, addObserver brings the newly added presenter up to that
        // state and calls its onCreate right away.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        lifecycle.addObserver(presenter)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is still registered here, so moving to DESTROYED delivers onDestroy and
        // clears its subscription; removing it afterwards does not lose that event.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        lifecycle.removeObserver(presenter)
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Binds the activity and this view, typed as LogoTarget, into the graph used to fill
     * presenter.
     */
    @Subcomponent
    interface ViewInjector {
        fun inject(view: FilterButtonsView)

        @Subcomponent.Builder
        interface Builder {
            fun withActivity(@BindsInstance activity: BaseActivity): Builder
            fun build(): ViewInjector
            @BindsInstance
            fun withView(view: LogoTarget): Builder
        }
    }
}
