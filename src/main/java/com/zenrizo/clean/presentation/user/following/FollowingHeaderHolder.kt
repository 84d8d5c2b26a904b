/*
 * Shows a section header row in a RecyclerView list, setting the title and the view-all link
 * according to the section passed to bind. Views are looked up lazily through bindView. Tapping
 * the link sends the bound username to the shared UserActionListener.
 */
package com.zenrizo.clean.presentation.user.following

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import com.zenrizo.clean.presentation.user.following.FollowingAdapter.Section
import app.people.adapter.UserActionListener
import com.zenrizo.R

class FollowingHeaderHolder(
    private val listener: UserActionListener,
    view: View
) : RecyclerView.ViewHolder(view) {

    private val text: TextView by bindView(R.id.headerText)
    private val viewAll: TextView by bindView(R.id.viewAll)

    fun bind(username: String, headerType: Section, showViewAll: Boolean) {
        when (headerType) {
            Section.SUGGESTED -> {
                text.text = itemView.context.getText(R.string.suggestedHeader)
                viewAll.visibility = if (showViewAll) View.VISIBLE else View.GONE
                viewAll.setOnClickListener { listener.onUserSelected(username) }
            }
            Section.FOLLOWING -> {
                text.visibility = View.VISIBLE
                text.text = itemView.context.getText(R.string.followingHeader)
                // The following header never shows the link, so no click handler is attached here.
                viewAll.visibility = View.GONE
            }
        }
    }
}
