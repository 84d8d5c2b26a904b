/*
 * Shows search suggestions in a RecyclerView: an exact-match row for the typed query, when there
 * is one, followed by one row per hashtag with its formatted occurrence count. setState swaps in a
 * whole Data snapshot. getItemViewType, getItemCount and onBindViewHolder all work out positions
 * from that snapshot, and hashtag indices shift by one while the query is non-empty. Row clicks go
 * to the SuggestionListener, either as the query text or as the chosen hashtag.
 */
package com.b21.feature.textsearch.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.b21.feature.textsearch.R
import app.extensions.foregroundColor
import app.extensions.replaceSpan
import app.extensions.toSpannable
import model.hashtag.Hashtag
import java.text.NumberFormat

class SearchSuggestionAdapter(
    private val numberFormat: NumberFormat,
    private val listener: SearchSuggestionAdapter.SuggestionListener
) : RecyclerView.Adapter<SearchSuggestionAdapter.SuggestionViewHolder>() {

    abstract class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        class HashtagViewHolder(
            view: View,
            private val numberFormat: NumberFormat,
            private val listener: SuggestionListener
        ) : SuggestionViewHolder(view) {

            /**
             * The getter calls findViewById on every access, and the !! throws if the inflated
             * layout has no R.id.text view.
             */
            private val text: TextView
                get() = itemView.findViewById<TextView>(R.id.text)!!

            private val count: TextView
                get() = itemView.findViewById<TextView>(R.id.count)!!

            fun bind(query: String, item: Hashtag) {
                // The query gets the same leading # as the displayed name, so the coloured text
                // and the searched text line up.
                val boldQuery = "#$query".foregroundColor(itemView.context, R.color.bold)

                // The name is rebuilt as a fresh spannable on each bind, so highlighting from a
                // recycled row does not carry over.
                text.text = "#${item.name}".toSpannable()
                    .replaceSpan("#$query", boldQuery)

                // The injected NumberFormat decides grouping, for example 12345 becomes "12,345"
                // in a US locale.
                count.text = numberFormat.format(item.occurrences)

                // The click listener is set again on every bind, so a recycled view reports the
                // item it now shows.
                itemView.setOnClickListener {
                    onItemClicked(item, it)
                }
            }

            private fun onItemClicked(item: Hashtag, view: View) {
                listener.onHashtagClicked(item)
            }

            companion object {
                fun create(
                    parent: ViewGroup,
                    numberFormat: NumberFormat,
                    listener: SuggestionListener
                ) = HashtagViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_text_search_hashtag, parent, false),
                    numberFormat,
                    listener
                )
            }
        }

        /**
         * This row inflates the same layout as hashtag rows, but only its text view is filled.
         */
        class ExactMatchViewHolder(
            view: View,
            private val listener: SuggestionListener
        ) : SuggestionViewHolder(view) {

            private val text: TextView
                get() = itemView.findViewById<TextView>(R.id.text)!!

            fun bind(item: String) {
                // The query is placed into a string resource, and the whole result is coloured.
                text.text = itemView.resources.getString(R.string.text_search_exact_match_text, item)
                    .foregroundColor(itemView.context, R.color.bold)

                itemView.setOnClickListener {
                    onItemClicked(item, it)
                }
            }

            private fun onItemClicked(item: String, view: View) {
                listener.onQueryClicked(item)
            }

            companion object {
                fun create(
                    parent: ViewGroup,
                    listener: SuggestionListener
                ) = ExactMatchViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_text_search_hashtag, parent, false),
                    listener
                )
            }
        }
    }

    /**
     * q decides whether the exact-match row exists, boldQuery is what hashtag rows highlight, and
     * hashtags fills the remaining rows.
     */
    data class Data(
        val q: String,
        val boldQuery: String,
        val hashtags: List<Hashtag>
    )

    interface SuggestionListener {
        fun onQueryClicked(query: String)

        fun onHashtagClicked(hashtag: Hashtag)
    }

    /**
     * The adapter starts with an empty snapshot, so it shows no rows until setState is called.
     */
    private var state = Data("", "", emptyList())

    // An exact-match row leads the list whenever a query is entered
    private fun headerCount() = if (state.q.isEmpty()) 0 else 1

    /**
     * Hashtag positions skip the header: with q "cat", position 3 binds hashtags[2].
     */
    override fun onBindViewHolder(holder: SuggestionViewHolder, position: Int) {
        when (holder) {
            is SuggestionViewHolder.ExactMatchViewHolder -> holder.bind(state.q)
            is SuggestionViewHolder.HashtagViewHolder ->
                holder.bind(state.boldQuery, state.hashtags[position - headerCount()])
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SuggestionViewHolder {
        // These view type numbers must match the values returned by getItemViewType.
        return when (viewType) {
            0 -> SuggestionViewHolder.ExactMatchViewHolder.create(parent, listener)
            1 -> SuggestionViewHolder.HashtagViewHolder.create(parent, numberFormat, listener)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    /**
     * Only position 0 with a non-empty query is the exact-match row, and every other position is a
     * hashtag.
     */
    override fun getItemViewType(position: Int) =
        if (position == 0 && state.q.isNotEmpty()) 0 else 1

    fun setState(value: Data) {
        state = value
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    /**
     * With 5 hashtags and a non-empty query this is 6, and with an empty query it is 5.
     */
    override fun getItemCount() = state.hashtags.size + headerCount()
}
