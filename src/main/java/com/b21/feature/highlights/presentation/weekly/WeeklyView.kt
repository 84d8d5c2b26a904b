package com.b21.feature.highlights.presentation.weekly

import com.zenrizo.clean.presentation.feed.highlights.HighlightItem

/**
 * Shows the two weekly banners: new-ins first, discounts second.
 */
interface WeeklyView {
    fun showHighlights(newIns: HighlightItem, discounts: HighlightItem)
}
