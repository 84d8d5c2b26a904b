/*
 * Starts friend-related screens and sharing from a plain Activity. Factory receives a BaseActivity
 * and stores it only as an Activity.
 */
package app.navigation

import android.app.Activity
import app.facebookfriends.inject.ShareHelper
import app.fbbanner.FbBannerNavigator
import com.zenrizo.clean.presentation.login.auth.FacebookLinkActivity
import com.b21.feature.facebookfriends.presentation.FacebookFriendsActivity
import com.bumptech.glide.Glide
import base.BaseActivity

class FriendsNavigator(private val activity: Activity
) : FbBannerNavigator {
    override fun showFacebookFriends() {
        activity.startActivity(FacebookFriendsActivity.createIntent(activity))
    }

    override fun shareProfile(username: String, countryCode: String) {
        // Each call creates a new ShareHelper and a Glide request manager tied to the activity,
        // and keeps neither.
        ShareHelper().shareProfile(activity, Glide.with(activity), username, countryCode)
    }

    override fun showFacebookLink() {
        activity.startActivity(FacebookLinkActivity.createIntent(activity))
    }

    class Factory : FbBannerNavigator.Factory {
        override fun create(activity: BaseActivity): FbBannerNavigator {
            return FriendsNavigator(activity)
        }
    }
}
