/*
 * Lays out search suggestions as one flat list of header rows and item rows, built from a single
 * SearchResult. Assigning searchResult redraws the whole list, and getItemCount, getItemViewType,
 * itemAt and headerTypeAt all derive positions from that same result, so they must agree on where
 * headers fall. With an empty query, one Recent header comes before the categories and brands.
 * Otherwise a Categories header and a Brands header each come before their list when it is
 * non-empty. Tapping an item row sends a SelectedItem event on the relay.
 */
package com.b21.feature.filterpostsections.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.filterposts.di.R
import com.jakewharton.rxrelay2.Relay
import brands2.SelectableItem
import search.SearchItemViewHolder

class FilterItemsAdapter(
        private val relay: Relay<SearchContract.Event>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * It starts with empty lists and an empty query, which gives a single row: the Recent header.
     */
    var searchResult: SearchResult = SearchResult(emptyList(), emptyList(), "")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_search_header, parent, false))
            }
            1 -> {
                SearchItemViewHolder(LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_search_result, parent, false),
                        R.id.search_result_name
                ) {
                    // The callback given to the holder wraps its argument in a SelectedItem event
                    // for the relay.
                    relay.accept(SearchContract.Event.SelectedItem(it))
                }
            }
            else -> {
                throw RuntimeException("Unknown viewType $viewType")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else if (hasCategories() && position == searchResult.categoryItems.size + 1) {
            0
        } else {
            1
        }
    }

    /**
     * In the same example this gives 2 + 3 + 2 headers = 7 rows; with an empty query and the same
     * lists it gives 5 + 1 = 6.
     */
    override fun getItemCount(): Int {
        var size = searchResult.categories.size
        size += searchResult.brands.size
        if (isQueryEmpty()) {
            //There will be a "Recent Searches" header
            size++
        }
        if (hasCategories()) {
            //There will be a "Categories" header
            size++
        }
        if (hasBrands()) {
            //There will be a "Brands" header
            size++
        }
        return size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchItemViewHolder -> {
                holder.bind(itemAt(position), searchResult.query)
            }
            is HeaderViewHolder -> {
                holder.bind(headerTypeAt(position))
            }
            else -> {
                throw RuntimeException("Unknown viewHolderType")
            }
        }
    }

    private fun hasBrands() = !isQueryEmpty() && searchResult.brandItems.isNotEmpty()

    private fun hasCategories() = !isQueryEmpty() && searchResult.categoryItems.isNotEmpty()

    private fun isQueryEmpty() = searchResult.query.isEmpty()

    /**
     * Per getItemViewType, headers sit at position 0 or right after the categories. So when
     * categories exist, position 0 is Category, and any other header is Brand.
     */
    private fun headerTypeAt(position: Int): HeaderType {
        return when {
            isQueryEmpty() -> {
                HeaderType.Recent
            }
            hasCategories() && position == 0 -> {
                HeaderType.Category
            }
            else -> {
                HeaderType.Brand
            }
        }
    }

    /**
     * Item positions skip one header before the categories and, when categories are shown, a
     * second header before the brands. Example: with query "ab" and 2 categories, position 2 gives
     * categories[1] and position 4 gives brands[4 - 2 - 2] = brands[0].
     */
    private fun itemAt(position: Int): SelectableItem {
        val categories = searchResult.categories
        val brands = searchResult.brands
        return when {
            isQueryEmpty() -> {
                val index = position - 1
                if (index < categories.size) {
                    categories[index]
                } else {
                    brands[index - categories.size]
                }
            }
            hasCategories() -> {
                val index = position - 1
                if (index < categories.size) {
                    categories[index]
                } else {
                    brands[position - 2 - categories.size]
                }
            }
            else -> {
                brands[position - 1]
            }
        }
    }

    enum class HeaderType {
        Recent, Category, Brand
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val textView: TextView = itemView.findViewById<TextView>(R.id.header_text)!!

        fun bind(headerType: HeaderType) {
            textView.text = when (headerType) {
                HeaderType.Brand -> {
                    itemView.context.getText(R.string.filters_discover_brands_title)
                }
                HeaderType.Category -> {
                    itemView.context.getText(R.string.filters_discover_categories_title)
                }
                HeaderType.Recent -> {
                    itemView.context.getText(R.string.recent_searches_title)
                }
            }
        }
    }
}
