package app.utils

import android.widget.ImageView
import app.profiles.ContestType
import com.zenrizo.R

/**
 * The badge a product image shows for a user in a superlinks or rewards contest.
 */
object SuperLinkBindings {

    fun bind(badge: ImageView, userStatus: ContestType) {
        badge.setImageResource(
            if (userStatus == ContestType.WITH_SUPERLINKS) R.drawable.superlink_badge else R.drawable.rewards_badge
        )
    }
}
