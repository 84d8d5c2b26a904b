/*
 * The factory builds the view, runs component injection and then calls initViews, which inflates
 * the layout and sets up the toolbar and grid. initViews reads the lateinit activity, so calling
 * it before that field is set would throw. Each render call refills the style grid, switches
 * between header text and the progress bar, and animates the Next button in or out. Style intents
 * pushed by the adapter into the events relay and Next clicks are merged into the single stream
 * that getWishes returns.
 */
package com.zenrizo.clean.presentation.login.register

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import com.zenrizo.clean.presentation.base.control.ButtonLoader
import com.zenrizo.clean.presentation.login.register.SelectStylesFeature.SelectStylesIntent
import com.zenrizo.clean.presentation.login.register.SelectStylesFeature.State
import com.zenrizo.clean.presentation.login.register.SelectStylesFeature.Style
import com.zenrizo.clean.presentation.login.register.RegistrationActivity.RegistrationComponent
import com.bumptech.glide.RequestManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import app.extensions.addTitleScrollingListener
import io.reactivex.Observable
import lifecycle.LifecycleView
import monolith.R
import signup.SignupMethod
import theme.R as ThemeR
import java.util.Date
import views.MessageBanner

/**
 * Renders SelectStylesFeature.State as a two-column grid of styles with an animated Next button.
 */
class SignUpView2(context: Context) : LifecycleView<PickStylesPresenter>(context), RegisterView {

    override lateinit var presenter: PickStylesPresenter

    lateinit var activity: Activity
    lateinit var topSnackManager: MessageBanner
    internal lateinit var requestManager: RequestManager

    /**
     * Holds the running Next-button animation so the next render can cancel it before starting
     * another.
     */
    private var buttonAnimator: ViewPropertyAnimator? = null

    /**
     * Platform short animation duration in milliseconds, used for every Next-button animation.
     */
    private val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

    /**
     * Shared with WishAdapter, which pushes item intents into it; a PublishRelay only delivers to
     * subscribers present at the time, so intents pushed before getWishes is subscribed are lost.
     */
    val events: Relay<SelectStylesIntent> = PublishRelay.create()

    /**
     * View.animate() returns the same animator object for the view each time, so setListener
     * replaces the previous listener; the returned animator is kept so it can be cancelled.
     */
    private fun animateNextButton(alpha: Float, translation: Float, listener: AnimatorListenerAdapter): ViewPropertyAnimator {
        return nextButton.animate()
            .alpha(alpha)
            .translationY(translation)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setDuration(shortAnimTime.toLong())
            .setListener(listener)
    }

    fun initViews() {
        // attachToRoot is true, so the inflated layout becomes this view's children and the bound
        // child views can then be found.
        LayoutInflater.from(context).inflate(R.layout.signUpView, this, true)

        // Window layout that is resized when the keyboard is shown
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        collapsingToolbar.setExpandedTitleColor(
            ContextCompat.getColor(
                context,
                R.color.expandedTitle
            )
        )

        // The callback receives a float; exactly 0f selects left_cancel_icon as the collapsed
        // title color, and any other value selects collapsed_title.
        appBarLayout.addTitleScrollingListener(headerContainer) {
            if (it == 0f) {
                collapsingToolbar.setCollapsedTitleTextColor(
                    ContextCompat.getColor(
                        context,
                        ThemeR.color.left_cancel_icon
                    )
                )
            } else {
                collapsingToolbar.setCollapsedTitleTextColor(
                    ContextCompat.getColor(
                        context,
                        ThemeR.color.collapsed_title
                    )
                )
            }
        }

        // Two columns, items flowing top to bottom.
        recyclerView.layoutManager = GridLayoutManager(context, 2).apply {
            orientation = RecyclerView.VERTICAL
        }


    }

    private val appBarLayout: AppBarLayout by bindView(R.id.app_bar)
    private val collapsingToolbar: CollapsingToolbarLayout by bindView(R.id.collapsingToolbar)
    private val headerContainer: ConstraintLayout by bindView(R.id.headerContainer)
    private val nextButton: ButtonLoader by bindView(R.id.nextButton)
    private val loading: ContentLoadingProgressBar by bindView(R.id.loading)
    private val recyclerView: RecyclerView by bindView(R.id.recyclerView)

    private val title: TextView by bindView(R.id.title)
    private val subtitle: TextView by bindView(R.id.subtitle)

    /**
     * While loading, the title and subtitle become INVISIBLE and keep their space; when not
     * loading, the progress bar is GONE.
     */
    private fun updateVisibility(state: State) {
        title.visibility = if (state.loading) View.INVISIBLE else View.VISIBLE
        subtitle.visibility = if (state.loading) View.INVISIBLE else View.VISIBLE
        loading.visibility = if (state.loading) View.VISIBLE else View.GONE
    }

    /**
     * The first call creates a WishAdapter, fills it and then attaches it; later calls only pass
     * new items to the attached adapter. The cast assumes any adapter already set is a
     * WishAdapter.
     */
    private fun setStyles(styles: List<Style>) {
        var adapter = recyclerView.adapter
        if (adapter == null) {
            adapter = WishAdapter(requestManager, events)
        }
        (adapter as WishAdapter).setItems(styles)

        if (recyclerView.adapter == null) {
            recyclerView.adapter = adapter
        }
    }


    override fun render(state: State) {
        setStyles(state.styles)
        // Enabled state changes at once, independent of the animation below.
        nextButton.isEnabled = state.buttonNextEnabled
        title.setText(R.string.title)
        collapsingToolbar.title = resources.getString(R.string.title)
        if (state.buttonNextEnabled) {
            // Cancelling before the new listener is set means any cancel callback goes to the
            // previous listener. Showing fades to alpha 1 at translation 0, making the button
            // visible when it starts; if this show is cancelled, alpha is set to 0.
            buttonAnimator?.cancel()
            buttonAnimator = animateNextButton(1f, 0f, object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator) {
                    nextButton.alpha = 0f
                }

                override fun onAnimationStart(animation: Animator) {
                    nextButton.visibility = View.VISIBLE
                }
            })
        } else {
            buttonAnimator?.cancel()
            // Hiding fades to alpha 0 and slides down by this whole view's height, not the
            // button's; the button becomes GONE only when the animation ends, and a cancelled hide
            // resets alpha to 1.
            buttonAnimator = animateNextButton(
                0f,
                height.toFloat(),
                object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        nextButton.alpha = 1f
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        nextButton.visibility = View.GONE
                    }
                })
        }
        updateVisibility(state)
    }

    /**
     * The error argument is not used: every ScreenError shows the same generic message, with null
     * passed as the second argument.
     */
    override fun showError(error: RegisterView.ScreenError) {
        topSnackManager.showError(context.getString(R.string.generic_error), null)
    }

    override fun getWishes(): Observable<SelectStylesIntent> {
        // Emits from both sources as they arrive; each Next click becomes SelectStylesIntent.Next.
        return Observable.merge(events, nextButton.clicks().map {
            SelectStylesIntent.Next
        })
    }


    // region factory
    companion object SignUpViewFactory {

        /**
         * Order matters: construct, build the component with the view (also passed as the
         * ViewGroup), birth date and origin, inject, and only then call initViews.
         */
        fun create(
            context: Context,
            component: RegistrationComponent,
            origin: SignupMethod,
            birthDate: Date
        ): SignUpView2 {
            val view = SignUpView2(context)
            component.getFifthStepBuilder()
                .view(view)
                .birthDate(birthDate)
                .origin(origin)
                .viewGroup(view)
                .build()
                .inject(view)
            view.initViews()
            return view
        }
    }

    interface SignUpViewComponent {
        fun inject(view: SignUpView2)

        interface SignUpViewComponentBuilder {
            fun view(view: SignUpView2): SignUpViewComponentBuilder
            fun birthDate(birthdate: Date): SignUpViewComponentBuilder
            fun origin(name: SignupMethod): SignUpViewComponentBuilder
            fun viewGroup(view: ViewGroup): SignUpViewComponentBuilder
            fun build(): SignUpViewComponent
        }
    }
    // endregion

}
