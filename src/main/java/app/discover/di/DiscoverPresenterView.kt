/*
 * Declares the Discover screen's operations: showing a section, products or a message, retrying,
 * refreshing, and tracking views, clicks and shares. Instances come from the nested Factory, one
 * for each BaseActivity.
 */
package app.discover.di

import app.analytics2.EventSource
import app.filter.FilterType
import app.filter.model.FilterRequest
import base.BaseActivity

interface DiscoverPresenterView {
    fun showSection(position: Int, filter: FilterRequest?, filterType: FilterType?)

    fun trackView(cellType: String, source: String, target: String)

    fun showProducts(id: String, source: EventSource)

    fun showMessage(message: String)

    fun retry()

    fun refresh()

    fun trackShare(cellType: String, source: String, target: String)

    fun trackClick(cellType: String, source: String, target: String)

    interface Factory {
        fun create(activity: BaseActivity): DiscoverPresenterView
    }
}
