/*
 * Lists hashtag groups and forwards taps on individual hashtags to the callback passed in. Each
 * group is rendered by a HashtagSuggestionsView built in code rather than inflated.
 */
package pc

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams
import androidx.recyclerview.widget.RecyclerView
import hashtags.HashtagSuggestionsView

class HashtagGroupAdapter(private val onHashtagClick: (String) -> Unit)
    : RecyclerView.Adapter<HashtagGroupAdapter.GroupViewHolder>() {

    private var groups = emptyList<HashtagGroupViewModel>()

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        holder.bind(groups[position], onHashtagClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view: HashtagSuggestionsView = HashtagSuggestionsView(parent.context)
        // These layout params make each group fill the list's width and size its height to its
        // content.
        view.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        return GroupViewHolder(view)
    }

    override fun getItemCount() = groups.size

    fun setGroups(newHashtagList: List<HashtagGroupViewModel>) {
        groups = newHashtagList
        // The whole list is replaced, and every row is rebound.
        notifyDataSetChanged()
    }

    class GroupViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The cast relies on onCreateViewHolder always creating a HashtagSuggestionsView.
         */
        private val view = view as HashtagSuggestionsView

        fun bind(hashtagGroup: HashtagGroupViewModel, onHashtagClick: (String) -> Unit) {
            view.setContent(hashtagGroup.name,
                    hashtagGroup.hashtags,
                    hashtagGroup.isSuggested,
                    onHashtagClick
            )
        }
    }
}
