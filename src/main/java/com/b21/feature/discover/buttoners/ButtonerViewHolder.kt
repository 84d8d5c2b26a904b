/*
 * Binds one user row by showing the name, showing the verified badge only for verified users,
 * loading the avatar through Glide with a placeholder avatar, and reporting clicks as a UserClick.
 */
package com.b21.feature.discover.buttoners

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.profiles.User
import com.bumptech.glide.RequestManager

class ButtonerViewHolder(
    view: View,
    private val requestManager: RequestManager
) : RecyclerView.ViewHolder(view) {

    /**
     * Each of these getters runs findViewById again on every access, and the !! throws if the row
     * layout lacks the id.
     */
    private val nameView: TextView get() = itemView.findViewById<TextView>(R.id.name)!!
    private val imageView: ImageView get() = itemView.findViewById<ImageView>(R.id.image)!!
    private val verifiedBadgeView: ImageView get() = itemView.findViewById<ImageView>(R.id.verified_badge)!!

    fun bind(
        user: User,
        onClick: (ButtonerEvent) -> Unit
    ) {
        nameView.text = user.username
        verifiedBadgeView.visibility = if (user.verified) View.VISIBLE else View.GONE

        // Asks for the picture size closest to 200, and a missing picture leaves the URL null.
        val imageUrl = user.picture?.findClosest(200)?.url
        requestManager
            .load(imageUrl)
            .error(R.drawable.placeholder_avatar)
            .placeholder(R.drawable.placeholder_avatar)
            .into(imageView)

        // Positions are offset by the leading header item
        itemView.setOnClickListener { onClick(ButtonerEvent.UserClick(user, adapterPosition - 1)) }
    }
}
