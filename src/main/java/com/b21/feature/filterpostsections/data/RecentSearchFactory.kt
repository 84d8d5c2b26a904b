/*
 * Turns a selected item into a RecentSearch stamped with the current time, typed 0 for categories
 * and 1 otherwise.
 */
package com.b21.feature.filterpostsections.data

import brands2.SelectableItem
import com.zenrizo.clean.data.discover.RecentSearch
import org.threeten.bp.Instant

open class RecentSearchFactory {

    open fun create(searchItem: SelectableItem) = RecentSearch(
        searchItem.id,
        searchItem.name,
        if (searchItem is brands2.CategoryItem) 0 else 1,
        Instant.now()
    )
}
