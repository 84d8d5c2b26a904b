/*
 * Single-column grid adapter for categories: each holder is inflated from the category item layout
 * and given the Glide request manager and the relay, while binding and span sizes come from
 * SingleSpanAdapter.
 */
package com.b21.feature.filterpostsections.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenrizo.R
import com.b21.feature.filterpostsections.presentation.FilterPostsContract.FilterPostsEvent
import com.bumptech.glide.RequestManager
import com.jakewharton.rxrelay2.Relay

class CategoryAdapter(
    private val requestManager: RequestManager,
    private val relay: Relay<FilterPostsEvent>
) :
    SingleSpanAdapter() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CheckableItemViewHolder {
        return CheckableItemViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.categoryItem, parent, false),
            requestManager, relay
        )
    }
}
