package app.ui

import android.view.View
import android.widget.ImageView
import app.profiles.ContestType

/**
 * Binds the superlinks badge beside a product's commission to the user's rewards status: it shows
 * only to users in the superlinks programme.
 */
fun ImageView.bindProfileImage(userStatus: ContestType) {
    visibility = if (userStatus == ContestType.WITH_SUPERLINKS) View.VISIBLE else View.GONE
}
