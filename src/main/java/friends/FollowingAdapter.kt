/*
 * Shows a list of users, each with a follow toggle, or a single banner row when the list is empty.
 * setUsers replaces the whole list and redraws every row, while updateFollowingState rebuilds one
 * user with a new following state and redraws that row. User rows pass taps and follow toggles to
 * the UserListener along with the row's adapter position. Profile pictures load through the
 * RequestManager passed in.
 */
package friends

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import com.zenrizo.R
import app.profiles.FollowingState
import app.profiles.FollowingState.FOLLOWING
import app.profiles.FollowingState.NOTFOLLOWING
import app.profiles.FollowingState.SUGGESTED
import app.profiles.User
import app.widget.ViewUtils
import com.zenrizo.clean.presentation.base.view.RoundedImageView
import com.zenrizo.clean.presentation.people.FollowButton
import com.b21.core.fbbanner.presentation.FacebookBannerCustomView
import com.bumptech.glide.RequestManager

class FollowingAdapter(private val requestManager: RequestManager,
                       private val userListener: UserListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val TYPE_USER = 1
        private const val TYPE_BANNER = 2
    }

    /**
     * Starts empty, so a new adapter shows only the banner row until setUsers is called.
     */
    private var users: List<User> = listOf()

    interface UserListener {
        fun onUserClicked(user: User, position: Int)
        fun onFollowChanged(username: String, following: Boolean, followingState: FollowingState, position: Int)
    }

    fun setUsers(users: List<User>) {
        this.users = users
        notifyDataSetChanged()
    }

    /**
     * position must be a valid index into users, or users[position] throws. The subscribed flag is
     * kept and only the following state changes. setUsers already redraws the whole list, and the
     * row is then also marked changed.
     */
    fun updateFollowingState(followingState: FollowingState, position: Int) {
        val oldUser = users[position]
        val updatedUser =
                oldUser.copy(relationships = User.Relationships(oldUser.relationships.subscribed, followingState))
        setUsers(users.mapIndexed { i, u -> if (i == position) updatedUser else u })
        notifyItemChanged(position)
    }

    override fun getItemCount(): Int {
        // The empty list still counts as one item, which is the banner. For example, 0 users gives
        // 1 and 3 users gives 3.
        return users.size + (if (users.isEmpty()) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // banner only when there are no users
        return if (users.isEmpty() && position == 0) TYPE_BANNER else TYPE_USER
    }

    /**
     * A UserViewHolder is only created when users is non-empty, so users[position] is in range
     * here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is UserViewHolder -> holder.bind(users[position], userListener)
            is BannerViewHolder -> holder.bindBanner()
            else -> throw RuntimeException("Unsupported view holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // TYPE_USER and TYPE_BANNER are the only types getItemViewType returns. Any other value
        // throws.
        return when (viewType) {
            TYPE_USER -> UserViewHolder(requestManager, LayoutInflater.from(parent.context)
                    .inflate(R.layout.itemSearchUser, parent, false))
            TYPE_BANNER -> BannerViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.itemFacebookFriends, parent, false))
            else -> throw RuntimeException("Unknown view type: $viewType")
        }
    }

    class UserViewHolder(private val requestManager: RequestManager, view: View) : RecyclerView.ViewHolder(view) {

        private val userNameTextView: TextView by bindView(R.id.userNameTextView)
        private val nameTextView: TextView by bindView(R.id.nameTextView)
        private val userImageView: RoundedImageView by bindView(R.id.userImageView)
        private val followButton: FollowButton by bindView(R.id.followButton)

        fun bind(user: User, listener: UserListener) {
            // adapterPosition is read when the tap happens, not when the row is bound, so it
            // follows any moves made after binding.
            itemView.setOnClickListener { listener.onUserClicked(user, adapterPosition) }
            userNameTextView.text = user.username
            nameTextView.text = user.name

            // Holders are recycled, so both branches set the tag and the drawables. Without this,
            // a reused row would keep the check mark of a verified user. The tag holds the
            // drawable resource id, or null.
            if (user.verified) {
                val greenCheckDrawable = R.drawable.greenCheck
                val rightDrawable =
                        ViewUtils.getDrawable(itemView.context, userNameTextView, greenCheckDrawable)
                userNameTextView.tag = greenCheckDrawable
                userNameTextView.setCompoundDrawables(null, null, rightDrawable, null)
            } else {
                userNameTextView.tag = null
                userNameTextView.setCompoundDrawables(null, null, null, null)
            }

            // The lambda captures this local variable, so repeated taps toggle from the last
            // value. For example, FOLLOWING becomes NOTFOLLOWING and then FOLLOWING again, until
            // the row is bound again.
            var following = user.relationships.following
            followButton.bind({
                                  following = toggleFollowingState(following)
                                  listener.onFollowChanged(user.username, following == FOLLOWING, following,
                                                           adapterPosition)
                              }, following)

            // If picture is null or findClosest(50) gives null, the placeholder is shown at once.
            // Glide also shows the placeholder while loading and when loading fails.
            val imageUrl = user.picture?.findClosest(50)?.url
            if (imageUrl != null) {
                requestManager.load(imageUrl)
                        .placeholder(R.drawable.userPlaceholder)
                        .error(R.drawable.userPlaceholder)
                        .dontAnimate()
                        .into(userImageView)
            } else {
                userImageView.setImageDrawable(itemView.context.getDrawable(R.drawable.userPlaceholder))
            }
        }

        /**
         * NOTFOLLOWING and SUGGESTED both become FOLLOWING, and FOLLOWING becomes NOTFOLLOWING.
         * Any other state throws.
         */
        private fun toggleFollowingState(followingState: FollowingState): FollowingState {
            return when (followingState) {
                NOTFOLLOWING, SUGGESTED -> return FOLLOWING
                FOLLOWING -> return NOTFOLLOWING
                else -> throw RuntimeException("Unknown type $followingState")
            }
        }
    }

    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val banner: FacebookBannerCustomView by bindView(R.id.banner)

        fun bindBanner() {
            // The cast requires the list's context to be an AppCompatActivity, or it throws
            // ClassCastException.
            banner.bind(itemView.context as AppCompatActivity)
            banner.setArrowVisible(false)
        }
    }
}
