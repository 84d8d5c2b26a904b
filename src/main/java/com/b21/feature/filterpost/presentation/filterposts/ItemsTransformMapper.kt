/*
 * Turns a load result into the state transform used for each load after the first. A null list
 * means Loading. Otherwise the items become Items, and only ids already selected in the current
 * state stay selected.
 */
package com.b21.feature.filterpost.presentation.filterposts

import com.zenrizo.core.model.common.DataWithFlag
import com.zenrizo.data.model.search.SearchItem
import com.b21.feature.filterpost.presentation.filterposts.FilterPostsView.Item
import com.b21.feature.filterpost.presentation.filterposts.FilterPostsView.State

object ItemsTransformMapper {
  fun toTransform(
    pair: DataWithFlag<List<SearchItem>?, Boolean>
  ): FilterPostsView.State.() -> FilterPostsView.State =
    {
      val (selectedItems, _) = pair

      if (selectedItems != null) {
        when (this) {
          is FilterPostsView.State.Items -> {
            // Keeps the selection of items that are already selected in the current state
            State.Items(
              selectedItems.map {
                val selected = items.firstOrNull { item ->
                  item.selected && item.searchItem.id == it.id
                } != null

                Item(it, selected)
              },
              searchIndex
            )
          }
          // Loading and Idle hold no earlier selection, so every loaded item starts unselected.
          FilterPostsView.State.Loading, FilterPostsView.State.Idle ->
            FilterPostsView.State.Items(selectedItems.map { Item(it, false) })
        }
      } else
        FilterPostsView.State.Loading
    }
}
