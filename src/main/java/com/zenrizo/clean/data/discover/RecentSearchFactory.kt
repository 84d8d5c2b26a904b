/*
 * Builds a RecentSearch from a selected item by copying its name and id and stamping it with the
 * current instant.
 */
package com.zenrizo.clean.data.discover

import brands2.CategoryItem
import brands2.SelectableItem
import org.threeten.bp.Instant

internal open class RecentSearchFactory {

    open fun create(searchItem: SelectableItem): RecentSearch {
        return RecentSearch(
            query = searchItem.name,
            id = searchItem.id,
            // 0 for keyword searches, 1 for any other search item
            type = if (searchItem is CategoryItem) 0 else 1,
            timestamp = Instant.now()
        )
    }
}
