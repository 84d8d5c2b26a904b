/*
 * Feeds a RecyclerView with hashtag items: setHashtags replaces the whole list and redraws,
 * onCreateViewHolder inflates the item layout, and onBindViewHolder hands each SelectableHashtag
 * plus the one shared click callback to its holder. The holder styles the text colour by selection
 * state and, on tap, gives the callback a copy whose hashtag carries a leading '#'.
 */
package hashtags

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.zenrizo.R
import bindings.bindView

class HashtagAdapter(private val onHashtagClick: (SelectableHashtag) -> Unit) :
    RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder>() {

    private var hashtags = emptyList<SelectableHashtag>()

    inner class HashtagViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val hashtagTextView by bindView<TextView>(R.id.hashtagText)

        fun bind(selectableHashtag: SelectableHashtag, onHashtagClick: (SelectableHashtag) -> Unit) {
            itemView.isSelected = selectableHashtag.isSelected

            @ColorRes val colorId: Int = if (itemView.isSelected) R.color.hashtagSelected else R.color.hashtagUnselected
            // Trims surrounding whitespace before prefixing, so " kotlin " is shown as "#kotlin".
            val hashtagWithSymbol = "#${selectableHashtag.hashtag.trim()}"
            hashtagTextView.setTextColor(ContextCompat.getColor(itemView.context, colorId))
            hashtagTextView.text = hashtagWithSymbol
            hashtagTextView.setOnClickListener {
                onHashtagClick(selectableHashtag.copy(hashtag = hashtagWithSymbol))
            }
        }
    }

    override fun onBindViewHolder(holder: HashtagViewHolder, position: Int) {
        holder.bind(hashtags[position], onHashtagClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.hashtagItem, parent, false)
        return HashtagViewHolder(view)
    }

    fun setHashtags(newHashtagList: List<SelectableHashtag>) {
        this.hashtags = newHashtagList
        // Every row is rebound, since old and new lists are never compared.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = hashtags.size
}
