package app.utils

import android.widget.ImageView
import app.profiles.ContestType
import com.zenrizo.R

/**
 * Sets the commission badge for the user's contest: the superlink badge for superlink users, the
 * rewards badge for rewards users. Other statuses leave the image as it is; callers hide it then.
 */
object SuperLinkBindings {

    fun bind(imageView: ImageView, userStatus: ContestType) {
        when (userStatus) {
            ContestType.WITH_SUPERLINKS -> imageView.setImageResource(R.drawable.ic_superlink)
            ContestType.WITH_REWARDS -> imageView.setImageResource(R.drawable.promoted_rewards)
            else -> Unit
        }
    }
}
