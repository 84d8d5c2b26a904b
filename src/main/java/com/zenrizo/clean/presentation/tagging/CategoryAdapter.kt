/*
 * Fills a grid of category tiles, each with a name and a remote image, and turns a tap on a tile
 * into a CategorySelected event pushed into the shared relay. The relay comes in through the
 * constructor and is passed on to every view holder, so the owner of the relay receives all clicks
 * from one place. The list is replaced as a whole through setCategories and starts out empty.
 */
package com.zenrizo.clean.presentation.tagging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.Relay
import brands2.CategoryItem
import com.bumptech.glide.RequestManager
import com.zenrizo.R
import bindings.bindView

class CategoryAdapter(
    private val requestManager: RequestManager,
    private val relay: Relay<CategoryEvent>
) :
    RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Starts empty, so the adapter reports zero items until setCategories is called.
     */
    private var categories: List<CategoryItem> = emptyList()

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(categories[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryAdapter.CategoryViewHolder {
        val view = LayoutInflater
            .from(parent.context)
            .inflate(
                R.layout.categoryItem,
                parent,
                false
            )
        return CategoryViewHolder(
            view,
            requestManager,
            relay
        )
    }

    fun setCategories(value: List<CategoryItem>) {
        categories = value
        // Every call replaces the list and redraws all rows, even when only one item differs.
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    class CategoryViewHolder(
        view: View,
        private val requestManager: RequestManager,
        private val relay: Relay<CategoryEvent>
    ) :
        RecyclerView.ViewHolder(view) {

        private val text: TextView by bindView(android.R.id.text1)
        private val imageView: ImageView by bindView(R.id.categoryImage)

        /**
         * Runs again each time a recycled holder is reused, so the click listener is replaced here
         * to point at the current item and not a stale one.
         */
        fun bind(categoryItem: CategoryItem) {
            text.text = categoryItem.name
            itemView.setOnClickListener {
                relay.accept(
                    CategoryEvent.CategorySelected(categoryItem)
                )
            }
            // The category key is handed to Glide as the image model, and the placeholder is shown
            // while it loads.
            requestManager.load(categoryItem.key)
                .centerCrop()
                .placeholder(R.drawable.categoryPlaceholder)
                .into(imageView)
        }
    }


}
