/*
 * Downloads an image URL through Glide into a JPEG file and returns a content Uri for it from
 * FileProvider. image2Uri defers the work so it starts only on subscription, on the io scheduler.
 * An output file that already exists skips the download entirely.
 */
package image.uri

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.bumptech.glide.RequestManager
import java.io.File
import java.io.IOException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

open class ImageUrlUriConverter(
        private val context: Context,
        private val requestManager: RequestManager
) {

    private fun downloadImageToFile(
            output: File,
            url: String
    ): SingleSource<File> {
        return when {
            // A file written earlier is reused as it is.
            output.exists() -> Single.just(output)

            else -> {
                try {
                    val fileSaver: (Bitmap) -> File = { image ->
                        try {
                            // writeJpeg deletes a partial file before rethrowing, so a later call
                            // downloads again instead of reusing a broken file.
                            image.writeJpeg(output)
                        } catch (e: IOException) {
                            throw RuntimeException(e)
                        }
                    }

                    // get() blocks until Glide finishes; any failure, interruption included, is
                    // caught below and emitted as Single.error.
                    val bitmap: Bitmap =
                            requestManager.asBitmap()
                                    .load(url)
                                    .submit()
                                    .get()

                    Single.just(bitmap).map(fileSaver)
                } catch (exception: Exception) {
                    Single.error(RuntimeException(exception))
                }
            }
        }
    }

    open fun image2Uri(url: String, output: File): Single<Uri> {
        return Single.defer { downloadImageToFile(output, url) }
                .subscribeOn(Schedulers.io())
                .map { FileProvider.getUriForFile(context, "com.zenrizo.provider", it) }
    }
}
