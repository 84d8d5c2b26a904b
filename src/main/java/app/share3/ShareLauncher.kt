/*
 * Builds Android send intents for sharing posts, profiles, images and links, and starts them from
 * the held activity. Most share* methods record the share through the tracker first. They then
 * fill a string resource with a link passed through the URI builder, hand the text and image to
 * createShareIntent, and start the resulting chooser. The create* methods instead return an intent
 * for the caller to start, passing a broadcast pending intent and a tracking callback to
 * createShareChooser. A null package name means no app is chosen in advance, and the share is
 * recorded under ShareTarget.OTHERS.
 */
package app.share3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.analytics2.ShareTracker
import app.extensions.createShareChooser
import app.extensions.toBroadcastPendingIntent
import app.share.model.ShareTarget
import com.zenrizo.clean.presentation.post.ShareBroadcastReceiver
import urls.HttpsUriBuilder
import com.zenrizo.R

class ShareLauncher(private val activity: Activity,
                    private val shareEventManager: ShareTracker,
                    private val uriHelper: HttpsUriBuilder) {


    /**
     * Wraps an intent the caller built; the callback given to createShareChooser records the share
     * against the target from packageName, or OTHERS when it is null.
     */
    fun createShareApp(intent: Intent, id: String, packageName: String? = null): Intent {
        val target =
                if (packageName == null) ShareTarget.OTHERS
                else ShareTarget.fromPackageName(packageName)
        val postShareSender = ShareBroadcastReceiver.appIntent(activity, id).toBroadcastPendingIntent(activity)
        return intent.createShareChooser(
                postShareSender,
                { shareEventManager.trackShareAppCompleted(target.appName, id) }
        )
    }

    /**
     * Text is always attached. An image switches the type to image/jpeg, adds the URI as
     * EXTRA_STREAM and grants read permission so the receiving app can open it; otherwise the type
     * is text/plain. The result is an untitled chooser, limited to one app when packageName is
     * given.
     */
    fun createShareIntent(text: String, imageUri: Uri?, packageName: String? = null): Intent {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, text)
        if (imageUri != null) {
            intent.type = "image/jpeg"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        } else {
            intent.type = "text/plain"
        }
        if (packageName != null) intent.setPackage(packageName)
        return Intent.createChooser(intent, null)
    }

    /**
     * isMe picks between the own-post and other-post templates, and both are given the post link
     * as their argument.
     */
    private fun getPostShareTextRes(isMe: Boolean): Int {
        return if (isMe) R.string.POST_SHARE_TEXT_OWN else R.string.POST_SHARE_TEXT_OTHER
    }

    private fun getProfileShareTextRes(isMe: Boolean): Int {
        return if (isMe) R.string.PROFILE_SHARE_TEXT_OWN else R.string.PROFILE_SHARE_TEXT_OTHER
    }

    /**
     * This method has no package parameter, so the profile share is always recorded under OTHERS.
     */
    fun createOwnerShareApp(intent: Intent, ownerId: String): Intent {
        return intent.createShareChooser(
                ShareBroadcastReceiver.profileIntent(activity, ownerId).toBroadcastPendingIntent(activity),
                {
                    shareEventManager.trackShareProfileCompleted(ownerId, ShareTarget.OTHERS.appName)
                }
        )
    }

    /**
     * Records the share before the chooser opens, then fills SHARE_PROFILE_TEXT with the profile
     * link built from PROFILE_URL and the username.
     */
    fun shareApp(id: String, imageUri: Uri, username: String, sharePackage: String? = null) {
        val target =
                if (sharePackage == null) ShareTarget.OTHERS
                else ShareTarget.fromPackageName(sharePackage)
        shareEventManager.trackShareAppCompleted(target.appName, id)
        val userUrl = activity.getString(R.string.PROFILE_URL, username)
        val shareText = activity.getString(R.string.SHARE_PROFILE_TEXT,
                uriHelper.toUri(userUrl))
        val intent = createShareIntent(shareText, imageUri, sharePackage)
        activity.startActivity(intent)
    }

    /**
     * sharePackage is required here, so the target always comes from fromPackageName and the
     * chooser is restricted to that app.
     */
    fun sharePost(postId: String, isMe: Boolean, imageUri: Uri, sharePackage: String,
                  sharePostType: ShareTracker.ShareType) {
        val target = ShareTarget.fromPackageName(sharePackage)
        shareEventManager.trackSharePostCompleted(
                postId,
                target.appName, sharePostType
        )
        val postUrl = activity.getString(R.string.SHARE_URL_POST,
                postId)
        val shareText = activity.getString(getPostShareTextRes(isMe),
                uriHelper.toUri(postUrl))
        val intent = createShareIntent(shareText, imageUri, sharePackage)
        activity.startActivity(intent)
    }

    /**
     * Uses the same text as sharePost but sets no package, so the chooser is not limited to one
     * app and the share is recorded under OTHERS.
     */
    fun sharePostToOthers(postId: String, isMe: Boolean, imageUri: Uri,
                          sharePostType: ShareTracker.ShareType) {
        shareEventManager.trackSharePostCompleted(
                postId,
                ShareTarget.OTHERS.appName, sharePostType
        )
        val postUrl = activity.getString(R.string.SHARE_URL_POST,
                postId)
        val shareText = activity.getString(getPostShareTextRes(isMe),
                uriHelper.toUri(postUrl))
        val intent = createShareIntent(shareText, imageUri)
        activity.startActivity(intent)
    }

    fun shareProfileToPackage(
            profileId: String, username: String, isMe: Boolean,
            imageUri: Uri, sharePackage: String
    ) {
        shareEventManager
                .trackShareProfileCompleted(profileId, ShareTarget.fromPackageName(sharePackage).appName)
        val userUrl = activity.getString(R.string.PROFILE_URL, username)
        val shareText = activity.getString(
                getProfileShareTextRes(isMe),
                uriHelper.toUri(userUrl)
        )
        val intent = createShareIntent(shareText, imageUri, sharePackage)
        activity.startActivity(intent)
    }

    /**
     * This is the profile counterpart of sharePostToOthers; isMe selects the own or other profile
     * template.
     */
    fun shareProfileToOthers(isMe: Boolean, username: String, id: String, imageUri: Uri) {
        shareEventManager.trackShareProfileCompleted(id, ShareTarget.OTHERS.appName)
        val userUrl = activity.getString(R.string.PROFILE_URL, username)
        val shareText = activity.getString(
                getProfileShareTextRes(isMe),
                uriHelper.toUri(userUrl)
        )
        val intent = createShareIntent(shareText, imageUri)
        activity.startActivity(intent)
    }

    /**
     * Unlike createShareIntent, the text here is optional and is added only when superLink is
     * non-null, while the image, the read grant and the package are always set.
     */
    fun shareImageToWhatsapp(imageUri: Uri, superLink: String?, sharePackage: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        if (superLink != null) {
            val text = activity.resources.getString(
                    R.string.SUPERLINK_WHATSAPP_TEXT,
                    superLink
            )
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }
        intent.type = "image/jpeg"
        intent.putExtra(Intent.EXTRA_STREAM, imageUri)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        intent.setPackage(sharePackage)
        val chooser = Intent.createChooser(intent, null)
        activity.startActivity(chooser)
    }

    /**
     * Sends the given URL unchanged as plain text through an untitled chooser, with no package and
     * no tracking.
     */
    fun shareLink(bitlyUrl: String) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, bitlyUrl)
        intent.type = "text/plain"
        val chooser = Intent.createChooser(intent, null)
        activity.startActivity(chooser)
    }

}
