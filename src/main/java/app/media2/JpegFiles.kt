/*
 * Picks a destination for a new JPEG, preferring a uniquely named file in the app's external
 * pictures folder.
 */
package app.media2

import android.content.Context
import android.os.Environment
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun createImageFile(context: Context): File {
  val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
  val imageFileName = "JPEG_$timeStamp"
  val storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)

  // Without external storage, falls back to one fixed cache path that is reused on each call and
  // is not created on disk.
  return if (storageDir != null) {
    createTempJpeg(imageFileName, ".jpg", storageDir)
  } else File(context.cacheDir, "JPEG_tmp.jpg")
}

private fun createTempJpeg(imageFileName: String, suffix: String, storageDir: File): File {
  return File.createTempFile(
    imageFileName + "_",
    suffix,
    storageDir
  )
}
