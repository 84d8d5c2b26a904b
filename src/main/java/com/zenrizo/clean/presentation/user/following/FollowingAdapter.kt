/*
 * Flattens a FollowingResults snapshot into typed RecyclerView rows: an optional suggested
 * section, then a following section that falls back to a status row when it is empty. updateState
 * stores the snapshot, rebuilds the rows and redraws the whole list. View types and binding both
 * read those rows, while taps in the created holders go straight to the injected
 * UserActionListener.
 */
package com.zenrizo.clean.presentation.user.following

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import decorations.vertical
import app.people.adapter.UserActionListener
import app.people.adapter.UserViewHolder
import app.profiles.FollowingState
import resources.R
import app.following.ui.StatusViewHolder
import following.state.FollowingResults
import com.zenrizo.clean.presentation.user.following.FollowingItem

class FollowingAdapter(private val requestManager: RequestManager, private val listener: UserActionListener) :
	RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Until the first updateState the row list is empty, so nothing is shown.
	 */
	private var state: FollowingResults = FollowingResults(emptyList(), emptyList(), "", true)
	private val items = ArrayList<FollowingItem>()

	// View types: 0 suggested header, 1 suggested user, 2 following header, 3 following user, 4 no followings
	private fun rebuildItems() {
		items.clear()

		// Example: two suggested users and no followings give five rows of types 0, 1, 1, 2, 4.
		if (state.suggesteds.isNotEmpty()) {
			items.add(FollowingItem.InfoTextItem(0))
			items.addAll(state.suggesteds.map { FollowingItem.UserItem(1, it) })
		}

		if (state.followings.isNotEmpty()) {
			items.add(FollowingItem.InfoTextItem(2))
			items.addAll(state.followings.map { FollowingItem.UserItem(3, it) })
		} else {
			// No followings: header followed by the empty placeholder
			items.add(FollowingItem.InfoTextItem(2))
			items.add(FollowingItem.InfoTextItem(4))
		}
	}

	fun updateState(state: FollowingResults) {
		this.state = state
		rebuildItems()
		notifyDataSetChanged()
	}

	override fun getItemCount(): Int {
		return items.size
	}

	override fun getItemViewType(position: Int): Int {
		val item = items[position]
		return item.type
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		if (holder is FollowingHeaderHolder) {
			// Only types 0 and 2 create this holder; the last argument is true once there are
			// three or more suggested users.
			val section =
				if (this.items[position].type == 2) Section.FOLLOWING else Section.SUGGESTED
			holder.bind(state.username, section, state.suggesteds.size >= 3)
		} else if (holder is UserViewHolder) {
			// Types 1 and 3 both hold a UserItem, so the cast holds; the flag needs both a
			// SUGGESTED relationship and state.isMe.
			val user = (this.items[position] as FollowingItem.UserItem).user
			holder.bind(user, state.username,
				(user.relationships.following == FollowingState.SUGGESTED && state.isMe)
			)
		} else if (holder is StatusViewHolder) {
			holder.setFollowing(state.isMe)
		} else {
			throw RuntimeException("Unknown viewHolder type $holder")
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)

		// Header types 0 and 2 share one layout and holder, as do user types 1 and 3; binding
		// tells the sections apart.
		when (viewType) {
			0, 2 -> {
				val view = inflater.inflate(R.layout.item_header, parent, false)
				return FollowingHeaderHolder(listener, view)
			}
			1, 3 -> {
				val view = inflater.inflate(R.layout.userItem, parent, false)
				return UserViewHolder(view, requestManager, listener)
			}
			4 -> {
				val view = inflater.inflate(R.layout.item_status, parent, false)
				return StatusViewHolder(view)
			}
			else -> throw RuntimeException("Unknown viewtype $viewType")
		}
	}

	enum class Section {
		SUGGESTED,
		FOLLOWING
	}

	companion object {

		var isEnabled = true

		/**
		 * Despite its name, returns an item decoration: equal spacing for types 0 to 3 and a null
		 * decoration for status type 4.
		 */
		fun createLayoutManager(context: Context): RecyclerView.ItemDecoration {
			return vertical(context)
				.defaultSpacing(R.dimen.following_list_spacing)
				.viewTypeSpacing(0, R.dimen.following_list_spacing)
				.viewTypeSpacing(1, R.dimen.following_list_spacing)
				.viewTypeSpacing(2, R.dimen.following_list_spacing)
				.viewTypeSpacing(3, R.dimen.following_list_spacing)
				.viewTypeDecoration(4, null)
				.create()
		}
	}
}
