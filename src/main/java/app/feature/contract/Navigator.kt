/*
 * Declares filter navigation: showing a filter dialog, dismiss, opening a link for a filter and
 * navigating by label. Factory builds one per BaseActivity.
 */
package app.feature.contract

import app.filter.FilterType
import app.filter.model.FilterRequest
import base.BaseActivity

interface Navigator {
    fun showDialog(filterRes: Int, item: FilterRequest, type: FilterType)
    fun dismiss()
    fun openLink(filter: FilterRequest, link: String)
    fun navigateTo(label: String)

    interface Factory {
        fun create(activity: BaseActivity): Navigator
    }
}
