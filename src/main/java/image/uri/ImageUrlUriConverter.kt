package image.uri

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import com.bumptech.glide.RequestManager
import java.io.File
import java.io.IOException
import io.reactivex.Single as v_2
import io.reactivex.SingleSource as z_2
import io.reactivex.schedulers.Schedulers as a_2

open class ImageUrlUriConverter(
        private val context: Context,
        private val requestManager: RequestManager
) {

    private fun downloadImageToFile(
            output: File,
            url: String
    ): z_2<File> {
        // When the file exists, url is ignored and nothing is downloaded.
        return when {
            // A file written earlier is reused as it is.
            output.exists() -> v_2.just(output)

            else -> {
                try {
                    val fileSaver: (Bitmap) -> File = { image ->
                        try {
                            image.writeJpeg(output)
                        } catch (e: IOException) {
                            // Rethrown unchecked so the lambda fits (Bitmap) -> File; the outer
                            // catch wraps it again, giving
                            // RuntimeException(RuntimeException(IOException)).
                            throw RuntimeException(e)
                        }
                    }

                    val bitmap: Bitmap =
                            requestManager.asBitmap()
                                    .load(url)
                                    .submit()
                                    .get()

                    v_2.just(bitmap).map(fileSaver)
                } catch (exception: Exception) {
                    // Download and write failures both end here as a failed result, never thrown
                    // to the caller.
                    v_2.error(RuntimeException(exception))
                }
            }
        }
    }

    open fun image2Uri(url: String, output: File): v_2<Uri> {
        return v_2.defer { downloadImageToFile(output, url) }
                .subscribeOn(a_2.io())
                .map { FileProvider.getUriForFile(context, "com.zenrizo.provider", it) }
    }
}
