/*
 * Turns a ShareAction into a Flowable of ShareEffect. BitmapUriConverter turns the bitmap into a
 * Uri for a file under the action's root, and that Uri goes to ShareLauncher for WhatsApp or
 * Instagram. The class is itself a function, so MviViewModel takes it as its action handler. On
 * success each emission is NoOpEffect, observed on the main scheduler.
 */
package app.share2

import android.graphics.Bitmap
import android.net.Uri
import app.share.model.ExternalShareApps
import app.share2.ShareAction.ShareImageAction
import app.share2.ShareEffect.NoOpEffect
import app.share3.ShareLauncher
import image.uri.BitmapUriConverter
import io.reactivex.Flowable
import io.reactivex.Scheduler
import share.Platform
import java.io.File

class ShareActor(private val shareIntentUtils: ShareLauncher,
                 private val bitmapToUri: BitmapUriConverter,
                 private val main: Scheduler) : (ShareAction) -> Flowable<out ShareEffect> {

    override fun invoke(action: ShareAction): Flowable<ShareEffect> {
        return when (action) {
            is ShareImageAction -> shareToPlatform(
                action.root,
                action.image,
                action.urlToShare,
                action.sharePlatform
            )
        }
    }

    private fun shareToPlatform(
        root: File,
        image: Bitmap,
        url: String,
        sharePlatform: Platform
    ): Flowable<ShareEffect> {
        // The name keeps only the URL's last seven characters, so a URL ending "abc1234" gives
        // creativity_item_abc1234.jpg, and shorter URLs are used whole.
        val file = File(root, "creativity_item_${url.takeLast(7)}.jpg")

        val selectedSharePackage: String? = when (sharePlatform) {
            Platform.WHATSAPP -> ExternalShareApps.whatsapp.appPackage
            Platform.INSTAGRAM -> ExternalShareApps.instagram.appPackage
            else -> null
        }

        val shareHandler: (Uri) -> ShareEffect = { uri ->
            selectedSharePackage?.let {
                // Only WhatsApp gets the URL as accompanying text; Instagram receives null.
                val textToShare = if (sharePlatform == Platform.WHATSAPP) url else null
                shareIntentUtils.shareImageToWhatsapp(uri, textToShare, it)
            }
            NoOpEffect
        }

        // The launcher call inside map runs before observeOn, so only the resulting effect moves
        // to main.
        return bitmapToUri.bitmap2Uri(image, file).toFlowable()
            .map { shareHandler(it) }
            .observeOn(main)
    }
}
