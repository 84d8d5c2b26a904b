/*
 * Creates an empty JPEG file for a photo to be written into. The file goes in the app's external
 * pictures directory, or in the cache directory when external storage is unavailable.
 */
package app.editprofile

import android.content.Context
import android.os.Environment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal object TempPhotoFiles {
  /**
   * Creates a temporary photo file and returns a File instance.
   */
  fun createTempPhotoFile(context: Context): File {
    return createJpegFile(context)
  }

  @Throws(IOException::class)
  private fun createTempFile(
    filename: String, extension: String, directory: File
  ): File {
    // File.createTempFile inserts random characters between the prefix and the suffix. Two calls
    // within the same second therefore still get distinct names, such as
    // JPEG_<timestamp>_<random>.jpg. IOException propagates to the caller.
    return File.createTempFile("${filename}_", extension, directory)
  }

  private fun createJpegFile(context: Context): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
    val filename = "JPEG_$timeStamp"
    // getExternalFilesDir returns null when shared storage is not available, so cacheDir is the
    // fallback.
    val directory =
      context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.cacheDir
    return createTempFile(filename, ".jpg", directory)
  }

}
