/*
 * Shows hashtags in a RecyclerView. Each row displays the name with a leading # and its occurrence
 * count, and a tap reports the trimmed name through the callback given at construction.
 */
package pc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.hashtag.Hashtag
import l8.R
import bindings.bindView

class HashtagAdapter(private val onHashtagClick: (String) -> Unit)
    : RecyclerView.Adapter<HashtagAdapter.HashtagViewHolder>() {

    private var hashtags = emptyList<Hashtag>()

    override fun onBindViewHolder(holder: HashtagViewHolder, position: Int) {
        holder.bind(hashtags[position], onHashtagClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HashtagViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hashtag_search, parent, false)
        return HashtagViewHolder(view)
    }

    override fun getItemCount() = hashtags.size

    fun setHashtags(newHashtagList: List<Hashtag>) {
        hashtags = newHashtagList
        // notifyDataSetChanged rebinds every row, since the new list replaces the old one whole,
        // with no diff.
        notifyDataSetChanged()
    }

    class HashtagViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val name by bindView<TextView>(R.id.name)
        private val occurrences by bindView<TextView>(R.id.occurrences)

        fun bind(hashtag: Hashtag, onHashtagClick: (String) -> Unit) {
            // The name is trimmed both for display and for the click callback, so " cats " shows
            // as #cats and is reported as cats.
            name.text = "#${hashtag.name.trim()}"
            occurrences.text = hashtag.occurrences.toString()

            itemView.setOnClickListener {
                onHashtagClick(hashtag.name.trim())
            }
        }
    }
}
