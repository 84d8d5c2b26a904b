/*
 * Shows a selectable item's name in a list row. The first case-insensitive match of the query is
 * shown in bold and the highlight colour, and a tap on the row passes the item to the click
 * callback.
 */
package search

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import brands2.SelectableItem
import com.zenrizo.R
import bindings.bindView

class SearchItemViewHolder(
    view: View,
    @IdRes textResId: Int,
    private val onClickListener: (SelectableItem) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val text by bindView<TextView>(textResId)


    fun bind(searchItem: SelectableItem, query: String) {
        // Lowercasing both strings makes the match ignore case; the index is -1 when the query
        // does not occur in the name.
        val index = searchItem.name.lowercase().indexOf(query.lowercase())

        // An empty query would match at index 0 with zero length, so it falls back to plain text.
        // For example, the name "Blue Jeans" with the query "jean" gives index 5 and endIndex 9,
        // which styles "Jean".
        if (index > -1 && query.isNotEmpty()) {
            val spannableString = SpannableStringBuilder(searchItem.name)
            val endIndex = index + query.length

            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                index,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.highlight)),
                index,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            text.text = spannableString
        } else {
            text.text = searchItem.name
        }

        // The listener is replaced on every bind, so a recycled row reports its current item
        // rather than the one it showed before.
        itemView.setOnClickListener {
            onClickListener(searchItem)
        }
    }
}
