/*
 * Hosts the promoted rewards tabs: a ViewPager backed by PromotedRewardsPagerAdapter and linked to
 * a TabLayout, plus a toolbar info button. onCreate injects the presenter through a Dagger
 * subcomponent built from the application's RewardsComponentHolder, then registers it as a
 * lifecycle observer so that it drives the screen from onStart. The presenter supplies the tabs
 * through setScreensToTabLayout and reads user intents from getWishes. getWishes merges tab
 * selections pushed into a relay with clicks on the info view.
 */
package com.b21.feature.rewards.presentation.rewards.promoted

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import bindings.bindView
import com.b21.feature.rewards.R
import app.rewards.component.RewardsComponentHolder
import com.b21.feature.rewards.presentation.rewards.promoted.PromotedRewardsView.UserIntent
import com.google.android.material.tabs.TabLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import dagger.BindsInstance
import dagger.Subcomponent
import io.reactivex.Observable
import javax.inject.Inject

class PromotedRewardsActivity : AppCompatActivity(), PromotedRewardsView {

  private val tabLayout by bindView<TabLayout>(R.id.promoted_rewards_tab_layout)
  private val viewPager by bindView<ViewPager>(R.id.promoted_rewards_view_pager)
  private val toolbar by bindView<Toolbar>(R.id.toolbar)
  private val info by bindView<TextView>(R.id.promoted_rewards_toolbar_info)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_promoted_rewards)

    toolbar.setNavigationOnClickListener { onBackPressed() }

    (applicationContext as RewardsComponentHolder)
      .rewardsComponent()
      .promotedRewardsComponentBuilder()
      .setView(this)
      .setActivity(this)
      .build()
      .inject(this)

    // Selected pages are mapped back to their RewardsScreen and emitted as Tab intents. The
    // listener is added before any adapter exists, so the cast relies on setScreensToTabLayout
    // having installed a PromotedRewardsPagerAdapter first.
    viewPager.addOnPageChangeListener(
      object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
          val screen = (viewPager.adapter as PromotedRewardsPagerAdapter).screenAt(position)
          wishesRelay.accept(UserIntent.Tab(screen))
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }
      }
    )

    // This must follow inject, because presenter is a lateinit property that is only set there. It
    // is removed again in onDestroy.
    lifecycle.addObserver(presenter)
  }

  @Inject
  lateinit var presenter: PromotedRewardsPresenter
  /**
   * A PublishRelay forwards only the tab intents accepted while a subscriber is attached, so
   * selections made before the presenter subscribes are lost.
   */
  private val wishesRelay: Relay<UserIntent> = PublishRelay.create()

  override fun onDestroy() {
    super.onDestroy()
    lifecycle.removeObserver(presenter)
  }

  override fun setScreensToTabLayout(screensToShow: List<RewardsScreen>) {
    // Each call replaces the adapter, and setupWithViewPager rebuilds the tabs from the new
    // adapter's pages.
    viewPager.adapter = PromotedRewardsPagerAdapter(this, screensToShow)
    tabLayout.tabGravity = TabLayout.GRAVITY_FILL
    tabLayout.setupWithViewPager(viewPager)
  }

  override fun getWishes(): Observable<UserIntent> {
    return Observable.merge(
      wishesRelay,
      info.clicks().map { UserIntent.Info }
    )
  }

  companion object {
    fun createIntent(context: Context): Intent {
      return Intent(context, PromotedRewardsActivity::class.java)
    }
  }

  /**
   * The builder binds this activity instance as both PromotedRewardsView and AppCompatActivity in
   * the graph that injects presenter.
   */
  @Subcomponent
  interface PromotedRewardsComponent {

    fun inject(target: PromotedRewardsActivity)

    @Subcomponent.Builder
    interface Builder {

      fun build(): PromotedRewardsComponent

      @BindsInstance
      fun setView(view: PromotedRewardsView): Builder

      @BindsInstance
      fun setActivity(activity: AppCompatActivity): Builder
    }
  }
}
