/*
 * Shows Facebook friends in a RecyclerView with an optional loader row at the end. Each friend row
 * binds name, username, a round Glide avatar and follow and hide buttons, and forwards taps to
 * FriendsAdapterListener. The follow button flips its own icon before reporting. Row count and
 * view type both come from friends.size and showLoader: positions below friends.size are friends,
 * and the one position after them is the loader.
 */
package com.b21.feature.facebookfriends.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import facebookfriends.R
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.request.RequestOptions
import app.facebook.FacebookFriend
import bindings.bindView

class FriendsAdapter(
    private val listener: FriendsAdapterListener,
    private val requestManager: RequestManager
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list rebinds every row through notifyDataSetChanged, with no per-item diff.
     */
    var friends: List<FacebookFriend> = listOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * Adds one loader row after the friends when true; setting it does not notify the
     * RecyclerView, so the change shows only on the next refresh, such as assigning friends.
     */
    var showLoader: Boolean = false

    companion object {
        private object Section {
            /**
             * View type values returned by getItemViewType and switched on in onCreateViewHolder.
             */
            const val FRIENDS = 1
            const val LOADER = 2
        }
    }

    interface FriendsAdapterListener {
        /**
         * Receives the new follow state after the row has already flipped its icon.
         */
        fun onFollowChanged(friend: FacebookFriend, isFollowed: Boolean)
        fun onFriendClicked(friend: FacebookFriend)
        fun onHideFriend(friend: FacebookFriend)
    }

    inner class FriendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val profilePic: ImageView by bindView(R.id.profile_pic)
        private val username: TextView by bindView(R.id.username)
        private val name: TextView by bindView(R.id.name)
        private val follow: ImageView by bindView(R.id.follow)
        private val hide: ImageView by bindView(R.id.hide)

        private fun applyFollowIcon(context: Context, isFollowed: Boolean) {
            follow.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    if (isFollowed) R.drawable.ic_followed
                    else R.drawable.ic_follow
                )
            )
        }

        @SuppressLint("CheckResult")
        fun bind(friend: FacebookFriend) {
            name.text = friend.facebookName
            username.text = friend.username
            // The avatar is center-cropped and then circle-cropped; the placeholder shows while
            // loading and on failure, and dontAnimate skips the fade.
            requestManager
                .load(friend.avatarUrl)
                .centerCrop()
                .apply(RequestOptions.circleCropTransform())
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder)
                .dontAnimate()
                .into(profilePic)

            applyFollowIcon(itemView.context, friend.isFollowedByMe)
            // Toggled locally so repeated taps flip from the last shown state.
            var isFollowed = friend.isFollowedByMe
            // Example: with isFollowedByMe false, the first tap sets true, shows ic_followed and
            // reports true; a second tap reports false. The friend object is not changed, so
            // binding the same item again shows isFollowedByMe.
            follow.setOnClickListener {
                isFollowed = !isFollowed
                applyFollowIcon(itemView.context, isFollowed)
                listener.onFollowChanged(friend, isFollowed)
            }

            hide.setOnClickListener {
                listener.onHideFriend(friend)
            }

            // All listeners are reset on every bind, so a recycled row reports only the friend it
            // currently shows.
            itemView.setOnClickListener { listener.onFriendClicked(friend) }
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 friends with the loader gives 4 rows, and position 3 maps to LOADER below.
        return friends.size + if (showLoader) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < friends.size) Section.FRIENDS else Section.LOADER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loader rows have nothing to bind, so only friend holders are filled.
        when (holder) {
            is FriendViewHolder ->
                holder.bind(friends[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            Section.FRIENDS -> FriendViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.facebook_friend, parent, false)
            )
            Section.LOADER -> LoaderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.list_loader, parent, false)
            )
            else -> throw RuntimeException("Unknown viewType $viewType")
        }
    }

    private class LoaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
