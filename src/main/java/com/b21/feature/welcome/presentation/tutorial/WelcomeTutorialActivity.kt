/*
 * Hosts the tutorial pager and serves as its view. onCreate injects the presenter through the
 * subcomponent, sets up the pager, the tabs and optional double-tap detection, and then registers
 * the presenter as a lifecycle observer. User input reaches the presenter through wishes, which
 * merges the events relay (double taps and page changes) with clicks on the two buttons. The
 * presenter sends pages back through setPages, which forwards them to the adapter.
 */
package com.b21.feature.welcome.presentation.tutorial

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.widget.Button
import androidx.viewpager.widget.ViewPager
import base.BaseActivity
import bindings.bindView
import com.b21.feature.welcome.WelcomeComponentProvider
import com.zenrizo.R
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.BindsInstance
import dagger.Subcomponent
import io.reactivex.Observable
import javax.inject.Inject
import tutorial.TutorialPage
import tutorial.TutorialPagerAdapter
import tutorial.WelcomeTutorialView

class WelcomeTutorialActivity : BaseActivity(), WelcomeTutorialView {

    companion object Launcher {

        /**
         * No extras are set here, so the referral username read in onCreate is null for intents
         * built by this method.
         */
        fun createIntent(
            context: Context
        ) = Intent(context, WelcomeTutorialActivity::class.java)
    }

    @Inject
    lateinit var presenter: WelcomeTutorialPresenter

    @JvmField
    @Inject
    var doubleTapEnabled: Boolean = false

    private val signUpButton by bindView<Button>(R.id.signUpButton)
    private val signInButton by bindView<Button>(R.id.signInButton)
    private val tutorialContainer by bindView<ViewPager>(R.id.tutorialContainer)
    private val tabLayout by bindView<TabLayout>(R.id.tabLayout)
    private val pagerAdapter = TutorialPagerAdapter()

    /**
     * One sink shared by the gesture listener and the page-change listener. A PublishRelay does
     * not replay, so events sent before the presenter subscribes are lost.
     */
    val events: Relay<TutorialEvent> = PublishRelay.create()

    /**
     * Each read builds a new merged stream with its own click observables on the two buttons.
     */
    override val wishes: Observable<TutorialEvent>
        get() = Observable.merge(
            events, signUpButton.clicks().map { TutorialEvent.ClickSignUp }, signInButton.clicks().map {
                TutorialEvent.ClickLogin })

    override fun setPages(pages: List<TutorialPage>) {
        pagerAdapter.setPages(pages)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tutorial)
        ((applicationContext as WelcomeComponentProvider).component()
            .builder()
            .setActivity(this)
            .setView(this)
            .setUsername(intent.getStringExtra("referral.username"))
            .build())
            .inject(this)

        tutorialContainer.adapter = pagerAdapter

        // doubleTapEnabled has its injected value only after inject(this) above; before that it is
        // still false.
        if (doubleTapEnabled) {
            val tapGestureDetector = GestureDetector(this, DoubleTapListener(events))
            // Only observes the touch; the pager still handles swiping
            tutorialContainer.setOnTouchListener { _, event ->
                tapGestureDetector.onTouchEvent(event)
                false
            }
        }

        tutorialContainer.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Only page selection is forwarded; the scroll callbacks are left empty.
            override fun onPageSelected(position: Int) = events.accept(TutorialEvent.PageSelected(position))

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Runs after the adapter is set, so the tabs follow the adapter's pages.
        tabLayout.setupWithViewPager(tutorialContainer)

        // Registered last, so when the presenter's onCreate subscribes to wishes and calls
        // setPages, the adapter and listeners are already in place.
        lifecycle.addObserver(presenter)
    }

    /**
     * The builder binds the activity, the view and a referral username that may be null, so
     * injected objects such as the presenter can receive them.
     */
    @Subcomponent
    interface Component {

        fun inject(activity: WelcomeTutorialActivity)

        @Subcomponent.Builder
        interface Builder {

            @BindsInstance
            fun setActivity(activity: BaseActivity): Builder

            @BindsInstance
            fun setView(view: WelcomeTutorialView): Builder

            @BindsInstance
            fun setUsername(username: String?): Builder

            fun build(): Component
        }
    }
}
