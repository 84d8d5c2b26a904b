/*
 * Supplies a list laid out as one header item, then one row per user, then an optional loading
 * footer. Positions map to view types 0, 1 and 2 for these sections, and onCreateViewHolder
 * inflates a layout per type. User rows are read with an offset of one for the header. A header
 * click sends EmptyEvent, and the footer gets no binding.
 */
package com.b21.feature.discover.buttoners

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.profiles.User
import com.bumptech.glide.RequestManager

class ButtonersAdapter(
    private val requestManager: RequestManager,
    private val onClick: (ButtonerEvent) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var users: List<User> = listOf()
    /**
     * The setter sends no notification of its own, so the new count takes effect only on a later
     * refresh of the list.
     */
    var showLoadingFooter = false
        set(value) {
            field = value
        }

    fun setUsers(users: List<User>) {
        this.users = users
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With 3 users and the footer on, the count is 1 + 3 + 1 = 5.
        return 1 + users.size + if (showLoadingFooter) {
            1
        } else {
            0
        }
    }

    /**
     * With 3 users, position 0 is the header (0), positions 1 to 3 are users (1), and position 4
     * is the footer (2).
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> 0
            position <= users.size -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is ButtonerItemViewHolder -> {
                // The header item has no data, so its click carries only EmptyEvent.
                holder.itemView.setOnClickListener {
                    onClick(ButtonerEvent.EmptyEvent)
                }
            }
            is ButtonerViewHolder -> {
                // Removes the header offset, so position 1 binds users[0].
                val user = users[i - 1]
                holder.bind(user, onClick)
            }
        }
    }

    /**
     * The view types here must match those returned by getItemViewType, and any other value
     * throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_discover_use_it_now_layout, parent, false)
                ButtonerItemViewHolder(view)
            }
            1 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_collection_buttoner_layout, parent, false)
                ButtonerViewHolder(view, requestManager)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.view_buttoner_loading_footer_layout, parent, false)
                LoadingFooterViewHolder(view)
            }
            else -> throw RuntimeException("Unknown viewType $viewType")
        }
    }
}
