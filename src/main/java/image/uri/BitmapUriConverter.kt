package image.uri

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import io.reactivex.Single as v_2
import io.reactivex.SingleSource as z_2
import io.reactivex.schedulers.Schedulers as a_2

/**
 * Turns a Bitmap into a content Uri by writing it as a JPEG file and passing that file to
 * FileProvider.
 */
open class BitmapUriConverter(private val context: Context) {

    private fun saveBitmapToFile(
            output: File,
            bitmap: Bitmap
    ): z_2<File> {
        return when {
            // A file written earlier is reused as it is.
            output.exists() -> v_2.just(output)

            else -> {
                try {
                    // The stream is closed by use even when compress throws, at JPEG quality 80.
                    val fileSaver: (Bitmap) -> File = { image ->
                        try {
                            val written = FileOutputStream(output).use {
                                @Suppress("BlockingMethodInNonBlockingContext")
                                image.compress(Bitmap.CompressFormat.JPEG, 80, it)
                            }
                            if (!written) throw IOException("JPEG compression failed")
                            output
                        } catch (e: IOException) {
                            // A broken file would be reused as it is by the next call.
                            output.delete()
                            throw e
                        }
                    }
                    v_2.just(bitmap).map(fileSaver)
                } catch (exception: Exception) {
                    // Failures come back inside the result instead of being thrown.
                    v_2.error(RuntimeException(exception))
                }
            }
        }
    }

    open fun bitmap2Uri(bitmap: Bitmap, output: File): v_2<Uri> {
        return v_2.defer { saveBitmapToFile(output, bitmap) }
                .subscribeOn(a_2.io())
                .map { FileProvider.getUriForFile(context, "com.zenrizo.provider", it) }
    }
}
