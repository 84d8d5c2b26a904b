package feed.viewholder

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.product.search.SeenProduct
import app.profiles.ContestType
import app.injection.RecentlyViewedView as RecentlySeenView
import com.zenrizo.clean.presentation.post.PostView as PostComponent

class RecentlySeenViewHolder private constructor(itemView: RecentlySeenView) : RecyclerView.ViewHolder(itemView) {

    constructor(parent: ViewGroup, component: PostComponent) : this(
        RecentlySeenView(
            parent.context, component
        )
    )

    /**
     * The cast holds because the only public constructor builds a RecentlySeenView.
     */
    fun bind(recentlySeenItems: List<SeenProduct>, userStatus: ContestType) {
        (itemView as RecentlySeenView).showItems(recentlySeenItems, userStatus)
    }
}
