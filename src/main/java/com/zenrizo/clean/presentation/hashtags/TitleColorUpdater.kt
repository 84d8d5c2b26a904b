package com.zenrizo.clean.presentation.hashtags

import androidx.core.content.ContextCompat
import com.zenrizo.R

/**
 * Used as a (Float) -> Unit listener. Only an offset of exactly 0f counts as at rest; any other
 * value, however small, switches colour.
 */
internal class TitleColorUpdater(private val topBar: TopBarView) : (Float) -> Unit {
  override fun invoke(offset: Float) {
    updateTitleColor(offset)
  }

  // The collapsed title uses one colour while the bar is at rest and another once it moves
  fun updateTitleColor(offset: Float) {
    if (offset == 0f) {
      topBar.collapsedLayout.setCollapsedTitleTextColor(
          ContextCompat.getColor(topBar.context, R.color.titleDefault))
    } else {
      topBar.collapsedLayout.setCollapsedTitleTextColor(
          ContextCompat.getColor(topBar.context, R.color.titleOffset))
    }
  }
}
