/*
 * Launches a share chooser for a product message with an optional image, either aimed at one
 * package or open to any app. Both public methods record a completed share for their target before
 * starting the chooser. The chooser carries a broadcast PendingIntent for ShareBroadcastReceiver,
 * built from the product id and cookie.
 */
package share

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.analytics2.ShareTracker
import app.extensions.createShareChooser
import app.extensions.toBroadcastPendingIntent
import app.share.model.ShareTarget
import sharing.R
import sharing.ShareUtils
import com.zenrizo.clean.presentation.post.ShareBroadcastReceiver

open class ShareLauncher(
        private val activity: Activity,
        private val shareEventManager: ShareTracker,
        private val utils: ShareUtils
) {

    open fun shareToPackage(
            brandName: String,
            username: String?,
            imageUri: Uri?,
            productId: String,
            cookie: String?,
            sharePackage: String
    ) {
        shareEventManager.trackShareProductCompleted(
                productId,
                cookie,
                ShareTarget.fromPackageName(sharePackage).appName
        )
        // Tracking runs before startActivity, so the share is recorded whatever the user then does
        // in the chooser.
        activity.startActivity(
                getShareIntent(brandName, username, imageUri, productId, sharePackage)
                        .buildShareIntentWithTracking(productId, cookie)
        )
    }

    open fun shareToOthers(
            brandName: String,
            username: String?,
            imageUri: Uri?,
            productId: String,
            cookie: String?
    ) {
        shareEventManager.trackShareProductCompleted(
                productId,
                cookie,
                ShareTarget.OTHERS.appName
        )
        activity.startActivity(
                getShareIntent(brandName, username, imageUri, productId)
                        .buildShareIntentWithTracking(productId, cookie)
        )
    }

    /**
     * The lambda records a further share with ShareTarget.UNKNOWN; when it runs is decided by
     * createShareChooser.
     */
    private fun Intent.buildShareIntentWithTracking(productId: String, cookie: String?): Intent =
            createShareChooser(
                    ShareBroadcastReceiver.productIntent(activity, productId, cookie)
                            .toBroadcastPendingIntent(activity),
                    {
                        shareEventManager.trackShareProductCompleted(productId, cookie, ShareTarget.UNKNOWN.appName)
                    }
            )

    /**
     * shareToOthers omits sharePackage, so null reaches createShareIntent.
     */
    private fun getShareIntent(
            brandName: String,
            username: String?,
            imageUri: Uri?,
            productId: String,
            sharePackage: String? = null
    ): Intent {
        // The product id fills the URL resource, and that URL goes into the message with brand
        // name and username, which may be null.
        val productUrl = activity.getString(R.string.share_url_product, productId)
        val message =
                activity.getString(R.string.share_product_message, brandName, username, productUrl)

        return utils.createShareIntent(message, imageUri, sharePackage)
    }
}
