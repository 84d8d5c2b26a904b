package image.uri

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

/**
 * Turns a Bitmap into a content Uri by writing it as a JPEG file and passing that file to
 * FileProvider.
 */
open class BitmapUriConverter(private val context: Context) {

    private fun saveBitmapToFile(
            output: File,
            bitmap: Bitmap
    ): SingleSource<File> {
        return when {
            // A file written earlier is reused as it is.
            output.exists() -> Single.just(output)

            else -> {
                try {
                    val fileSaver: (Bitmap) -> File = { image -> image.writeJpeg(output) }
                    Single.just(bitmap).map(fileSaver)
                } catch (exception: Exception) {
                    // Failures come back inside the result instead of being thrown.
                    Single.error(RuntimeException(exception))
                }
            }
        }
    }

    open fun bitmap2Uri(bitmap: Bitmap, output: File): Single<Uri> {
        return Single.defer { saveBitmapToFile(output, bitmap) }
                .subscribeOn(Schedulers.io())
                .map { FileProvider.getUriForFile(context, "com.zenrizo.provider", it) }
    }
}

/**
 * Writes this bitmap to [output] at JPEG quality 80; the stream is closed by use even when compress
 * throws. A failed write deletes the file, since a file that exists is reused as it is.
 */
internal fun Bitmap.writeJpeg(output: File): File {
    try {
        val written = FileOutputStream(output).use {
            @Suppress("BlockingMethodInNonBlockingContext")
            compress(Bitmap.CompressFormat.JPEG, 80, it)
        }
        if (!written) throw IOException("JPEG compression failed")
        return output
    } catch (e: IOException) {
        output.delete()
        throw e
    }
}
