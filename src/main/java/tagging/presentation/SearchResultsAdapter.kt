/*
 * Renders each Brand with the part of its name that matches the current query in bold and the
 * highlight color. For each row it also decides whether to show a commission label with a badge,
 * and whether to show an add button. The query and user status are stored apart from the list and
 * only take effect when a row is next bound. Callers therefore set them before setSearchItems,
 * whose notifyDataSetChanged redraws every row. Every holder shares the adapter's relay.
 */
package tagging.presentation

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrizo.clean.presentation.tagging.pelvavik.PelvaVikEvent
import com.jakewharton.rxrelay2.Relay
import app.profiles.ContestType
import com.zenrizo.R
import app.utils.SuperLinkBindings
import bindings.bindView
import brand.Brand

/**
 * Lists brand search results. Clicks are pushed to the relay as PelvaVikEvent values.
 */
class SearchResultsAdapter(private val relay: Relay<PelvaVikEvent>) :
    androidx.recyclerview.widget.RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder>() {

    private var searchItems: List<Brand> = emptyList()
    /**
     * An empty query means no highlighting at all.
     */
    private var query: String = ""
    /**
     * With the default REGULAR status no commission label is shown.
     */
    private var userStatus: ContestType = ContestType.REGULAR

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
        return SearchResultViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.searchResult, parent, false),
            relay
            )
    }

    /**
     * RecyclerView keeps position below getItemCount, which is searchItems.size, so the index is
     * always in range.
     */
    override fun onBindViewHolder(holder: SearchResultViewHolder, position: Int) = holder.bind(searchItems[position], query, userStatus)

    fun setSearchItems(value: List<Brand>) {
        searchItems = value
        notifyDataSetChanged()
    }

    /**
     * Does not notify the adapter, so rows already on screen keep their old highlighting until
     * they are rebound.
     */
    fun setQuery(value: String) {
        query = value
    }

    /**
     * Does not notify either; the new status affects only rows bound afterwards.
     */
    fun setUserStatus(value: ContestType) {
        userStatus = value
    }

    override fun getItemCount(): Int = searchItems.size

    class SearchResultViewHolder(view: View, private val relay: Relay<PelvaVikEvent>) :
        RecyclerView.ViewHolder(view) {

        private val text:           TextView by bindView(R.id.text)
        private val addBrandButton: TextView by bindView(R.id.addBrandButton)
        private val superLinkText:  TextView by bindView(R.id.superLinkText)
        private val superLinkImage: ImageView by bindView(R.id.superLinkImage)

        fun bind(searchItem: Brand, query: String, userStatus: ContestType) {
                val commissionLabel = searchItem.commissionRange
                // The label and badge show only when the brand has a commissionRange and the
                // status is WITH_SUPERLINKS or WITH_REWARDS; in every other case both are hidden.
                if (commissionLabel != null
                    && (userStatus == ContestType.WITH_SUPERLINKS || userStatus == ContestType.WITH_REWARDS)
                ) {

                    superLinkText.visibility = View.VISIBLE
                    superLinkText.text = commissionLabel.toDisplayString()
                    superLinkImage.visibility = View.VISIBLE

                    addBrandButton.visibility = View.GONE
                    // The badge's appearance for the given status is left to SuperLinkBindings.
                    SuperLinkBindings.bind(superLinkImage, userStatus)
                } else {
                    superLinkText.visibility = View.GONE
                    superLinkImage.visibility = View.GONE
                    addBrandButton.visibility = View.VISIBLE
                }

                val name = searchItem.name
                // Matching ignores case and uses the first occurrence: for the name "Blue Bay" and
                // the query "bay", both are lowercased, index is 5, and characters 5 to 8 of the
                // original name are styled.
                val ignoreCaseName = name.lowercase()
                val ignoreCaseQuery = query.lowercase()
                val index = ignoreCaseName.indexOf(ignoreCaseQuery)
                // An empty query would match at index 0 with zero length, so it is excluded and
                // the plain name is shown instead.
                if (index > -1 && query.isNotEmpty()) {
                    val nonColoredItem = SpannableStringBuilder(name)
                    // Both spans cover the same range; EXCLUSIVE_EXCLUSIVE stops the style from
                    // spreading to text inserted at either edge.
                    nonColoredItem.setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        index + query.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    nonColoredItem.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                itemView.context,
                                R.color.highlight
                            )
                        ),
                        index,
                        index + query.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    text.text = nonColoredItem
                } else {
                    text.text = name
                }
                // This overrides the add-button visibility set by the commission branch above: the
                // button ends up visible only when the brand's id equals the empty string.
                addBrandButton.visibility = if (searchItem.id == "") View.VISIBLE else View.GONE

                // Listeners are set again on every bind and capture this row's Brand, so a
                // recycled holder never reports an earlier item.
                text.setOnClickListener {
                    relay.accept(
                        PelvaVikEvent.BrandClicked(searchItem)
                    )
                }
                // Only the brand's name is sent here, not the Brand itself.
                addBrandButton.setOnClickListener {
                    relay.accept(
                        PelvaVikEvent.CustomBrand(searchItem.name)
                    )
                }
        }

    }
}
