/*
 * Shows a feed in a RecyclerView. submitPosts maps FeedItem values into UserlineAdapterTypes rows,
 * may append a progress row, stores the user id and display flags, and then redraws the list.
 * getItemViewType gives each row's FeedItemType ordinal, which onCreateViewHolder turns back into
 * the matching holder. onBindViewHolder then casts the row at that position to the type that
 * holder expects. Partial binds carrying UpdatePayload markers refresh only parts of a post row.
 */
package feed.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.analytics2.AdEventLogger
import app.feed.home.FeedType
import app.pool.ObjectPool
import app.profiles.ContestType
import com.zenrizo.clean.presentation.feed.FeedItem
import com.zenrizo.clean.presentation.post.PostView
import feed.viewholder.DiscoverViewHolder
import feed.viewholder.MessageViewHolder
import feed.viewholder.NativeAdViewHolder
import feed.viewholder.PostViewHolder
import feed.viewholder.ProgressViewHolder
import feed.viewholder.RecentlySeenViewHolder

class UserlineAdapter(
  private val component: PostView,
  private val adsEventManager: AdEventLogger,
  private val feedType: FeedType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Shared pool of ImageViews handed to every PostViewHolder this adapter creates.
   */
  private val imageCache = ObjectPool<ImageView>()
  /**
   * Assigned only in submitPosts. Binds never run before that, because items stays empty and the
   * item count is zero until then.
   */
  private lateinit var myUserId: String
  private var items: List<UserlineAdapterTypes> = emptyList()
  private var showInteractions: Boolean = false
  private var isExpanded: Boolean = false

  fun submitPosts(
    posts: List<FeedItem>,
    myUserId: String,
    showProgress: Boolean,
    showInteractions: Boolean,
    isExpanded: Boolean
  ) {
    // When showProgress is set, the progress row goes last. For example, three posts give four
    // rows, with the progress row at position 3.
    this.items = posts.map { post ->
      when (post) {
        is FeedItem.PostItem -> UserlineAdapterTypes.PostType(post.post)
        is FeedItem.RecentlySeenProducts -> UserlineAdapterTypes.RecentlySeenType(post.recentlySeen)
        is FeedItem.Message -> UserlineAdapterTypes.MessageType(post.title, post.message)
        is FeedItem.AdItem -> UserlineAdapterTypes.Ad(post.ad)
        is FeedItem.End -> UserlineAdapterTypes.End(post.listener)
      }
    }.run { if (showProgress) this + UserlineAdapterTypes.ProgressItem else this }
    this.myUserId = myUserId
    this.showInteractions = showInteractions
    this.isExpanded = isExpanded
    // Redraws all rows without any diff, so every visible holder binds again with the new flags.
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int = items.size

  override fun getItemViewType(position: Int): Int {
    // onCreateViewHolder indexes FeedItemType.values() with this ordinal, so the two methods stay
    // in step even if the enum is reordered.
    return items[position].viewType.ordinal
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Each holder class comes from exactly one row kind, so each cast matches the row whose view
    // type created that holder.
    when (holder) {
      is PostViewHolder -> {
        val item = items[position] as UserlineAdapterTypes.PostType
        holder.bind(item.post, myUserId, showInteractions, isExpanded, feedType)
      }
      is RecentlySeenViewHolder -> {
        val item = items[position] as UserlineAdapterTypes.RecentlySeenType
        holder.bind(item.recentlySeen, ContestType.REGULAR)
      }
      is ProgressViewHolder -> {
        // The progress row has no data, so binding it only calls reportSeen.
        holder.reportSeen()
      }
      is MessageViewHolder -> {
        val item = items[position] as UserlineAdapterTypes.MessageType
        holder.showMessage(item.title, item.message)
      }
      is NativeAdViewHolder -> {
        val item = items[position] as UserlineAdapterTypes.Ad
        holder.bind(item.ad, position)
      }
      is DiscoverViewHolder -> {
        val item = items[position] as UserlineAdapterTypes.End
        holder.bind(item.listener)
      }
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
    // An empty payload list means a full bind.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
    } else {
      // Each marker refreshes one part of a post row, and several markers in one update all apply,
      // in order. These branches cast to a post row and PostViewHolder, so payloads must only be
      // sent for post positions. Values that are not UpdatePayload match no branch and are
      // skipped.
      payloads.forEach {
        when (it) {
          UpdatePayload.BOTTOM -> {
            val item = items[position] as UserlineAdapterTypes.PostType
            (holder as PostViewHolder).updatePost(item.post, myUserId, showInteractions)
          }
          UpdatePayload.TAGS -> {
            val item = items[position] as UserlineAdapterTypes.PostType
            (holder as PostViewHolder).updateVisibility(item.post, myUserId, showInteractions, isExpanded)
          }
          UpdatePayload.IMAGE -> {
            val item = items[position] as UserlineAdapterTypes.PostType
            (holder as PostViewHolder).updateCounts(item.post, myUserId, showInteractions, isExpanded)
          }
          UpdatePayload.HEADER -> {
            val item = items[position] as UserlineAdapterTypes.PostType
            (holder as PostViewHolder).updateFeedState(item.post, myUserId, feedType)
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    // viewType is the ordinal from getItemViewType, so indexing values() recovers the row kind.
    return when (FeedItemType.values()[viewType]) {
      FeedItemType.POST -> {
        PostViewHolder(parent, component, imageCache)
      }
      FeedItemType.PROGRESS -> ProgressViewHolder(parent, component)
      FeedItemType.RECENTLY_SEEN -> RecentlySeenViewHolder(parent, component)
      FeedItemType.MESSAGE -> MessageViewHolder(parent)
      FeedItemType.AD -> {
        // Ad rows inflate their layout here and pass the view to the holder, while the other
        // holders receive only the parent.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_ad_item, parent, false)
        NativeAdViewHolder(adsEventManager, view)
      }
      FeedItemType.END -> DiscoverViewHolder(parent, component)
    }
  }

}
