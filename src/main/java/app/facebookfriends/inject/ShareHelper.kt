package app.facebookfriends.inject

import android.app.Activity
import android.content.Intent
import com.bumptech.glide.RequestManager
import com.zenrizo.R

/**
 * Shares the user's own profile link through the system chooser, from the friends screens.
 */
open class ShareHelper {

    open fun shareProfile(activity: Activity, requestManager: RequestManager, username: String, countryCode: String) {
        val userUrl = activity.getString(R.string.PROFILE_URL, username)
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.PROFILE_SHARE_TEXT_OWN))
            .putExtra(Intent.EXTRA_TEXT, userUrl)
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
