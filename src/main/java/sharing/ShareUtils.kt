package sharing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import io.reactivex.Single
import java.io.File
import javax.inject.Inject

/**
 * Share intents and content URIs for files, as share.ShareLauncher and share.action.ShareActionProcessor call them.
 */
class ShareUtils @Inject constructor(private val context: Context) {

    /** ACTION_SEND with the text, the image as a readable stream when given, only to packageName when set. */
    fun createShareIntent(text: String, imageUri: Uri?, packageName: String? = null): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        if (imageUri != null) {
            intent.type = "image/jpeg"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        } else {
            intent.type = "text/plain"
        }
        if (packageName != null) intent.setPackage(packageName)
        return intent
    }

    /** The file's content URI through the app's FileProvider. */
    fun toUri(file: File): Single<Uri> =
            Single.fromCallable { FileProvider.getUriForFile(context, "com.zenrizo.provider", file) }
}
