/*
 * Inflates a tab strip into this layout and reports tab changes as RewardsTab values through
 * TabSelectionListener.
 */
package com.b21.feature.rewards.presentation.rewards.promoted.superlinks.chartfilter

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.tabs.TabLayout
import bindings.bindView
import app.rewards.model.RewardsTab
import com.zenrizo.R
import app.rewards.component.ResourceIds

class RewardsTypeSelectorView(context: Context, attrs: AttributeSet?) :
  ConstraintLayout(context, attrs) {

  init {
    inflate(this.context, R.layout.typeSelector, this)
  }

  private val tabLayout: TabLayout by bindView(ResourceIds.tabLayout)

  fun setOnTypeChangedListener(listener: RewardsTypeListener) {
    // This adds a listener rather than replacing one, so each call registers one more listener and
    // all of them are notified.
    tabLayout.addOnTabSelectedListener(TabSelectionListener(listener))
  }

  interface RewardsTypeListener {
    fun onTypeSelected(type: RewardsTab)
  }
}
