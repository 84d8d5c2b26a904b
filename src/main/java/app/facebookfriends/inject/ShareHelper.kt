/*
 * Shares a profile: builds the share text, loads the country flyer as a bitmap with Glide, saves
 * it to the media store and opens a chooser with the text and image. If insertImage returns null,
 * the chooser still opens with the text only.
 */
package app.facebookfriends.inject

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenrizo.R

/**
 * Invites friends to a profile: loads the country's flyer and hands it, with the user name text,
 * to the system share sheet.
 */
class ShareHelper {

    fun shareProfile(activity: Activity, requestManager: RequestManager, username: String, countryCode: String) {
        val text = activity.getString(R.string.share_username_text, username)
        // The flyer URL is a string resource formatted with the country code; Glide delivers the
        // bitmap asynchronously to the target below.
        requestManager.asBitmap().load(activity.getString(R.string.url_flyer, countryCode))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val intent = Intent(Intent.ACTION_SEND).setType("image/*").putExtra(Intent.EXTRA_TEXT, text)
                    MediaStore.Images.Media.insertImage(activity.contentResolver, resource, username, null)?.let {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(it))
                    }
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.shareUser)))
                }

                // Nothing here keeps the bitmap, so there is nothing to release when Glide clears
                // the load.
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
    }
}
