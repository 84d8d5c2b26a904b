/*
 * Hosts the control panel screen: it inflates the layout, wires toolbar navigation to close the
 * activity and attaches a tab adapter to a ViewPager linked with a TabLayout.
 */
package com.b21.feature.controlpanel.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import app.controlpanel.di.R

import com.google.android.material.tabs.TabLayout

import controlpanel.tabs.ControlPanelTabsAdapter

import bindings.bindView

class ControlPanelActivity : base.BaseActivity() {

  private val tabLayout by bindView<TabLayout>(
      R.id.tab_layout)
  private val viewPager by bindView<ViewPager>(
      R.id.view_pager)
  private val toolbar by bindView<Toolbar>(
      R.id.toolbar)
  private lateinit var viewPagerAdapter: ControlPanelTabsAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The layout is set before the bound toolbar, pager and tab views are touched below.
    setContentView(R.layout.activity_control_panel)
    toolbar.setNavigationOnClickListener(this::onNavigationClick)
    setupViewPager()
  }

  /**
   * Up navigation is handled as a back press and reported as consumed.
   */
  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return true
  }

  private fun onNavigationClick(view: View) {
    finish()
  }

  private fun setupViewPager() {
    viewPagerAdapter = ControlPanelTabsAdapter(this, resources)
    viewPager.adapter = viewPagerAdapter
    // Runs after the adapter is set so the tabs are built from its pages.
    tabLayout.setupWithViewPager(viewPager)
  }

  companion object {
    fun createIntent(context: Context): Intent = Intent(context, ControlPanelActivity::class.java)
  }
}
