/*
 * Shows recently seen products in a RecentlyViewedView built in code with the component, and hands
 * each bind's items and the user's ContestType straight to that view.
 */
package feed.viewholder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.product.search.SeenProduct
import app.profiles.ContestType
import app.injection.RecentlyViewedView
import com.zenrizo.clean.presentation.post.PostView

class RecentlySeenViewHolder private constructor(itemView: RecentlyViewedView) : RecyclerView.ViewHolder(itemView) {

    constructor(parent: ViewGroup, component: PostView) : this(
        RecentlyViewedView(
            parent.context, component
        )
    )

    /**
     * The cast holds because the only public constructor builds a RecentlyViewedView.
     */
    fun bind(recentlySeenItems: List<SeenProduct>, userStatus: ContestType) {
        (itemView as RecentlyViewedView).showItems(recentlySeenItems, userStatus)
    }
}
