package com.b21.feature.highlights.presentation

/**
 * Where the highlights banners lead: the new-ins feed, the discounts list, or the weekly
 * highlights.
 */
interface HighlightsNavigator {
    fun openNewIns()

    fun openDiscounts()

    fun openWeeklyHighlights()
}
