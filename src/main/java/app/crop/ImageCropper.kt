package app.crop

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

/**
 * Turns relative coordinates into pixels and keeps the crop inside the bitmap with width/height
 * between 0.8 and 1.0.
 */
private fun computeCropRect(rect: RectF, bitmapWidth: Int, bitmapHeight: Int): MyRect {
    val w = bitmapWidth.toFloat()
    val h = bitmapHeight.toFloat()

    // Even though we keep track of a RectF, we crop with an integer rect in bitmap pixels.
    val leftF = rect.left * w
    val topF = rect.top * h
    var left = leftF.roundToInt()
    var top = topF.roundToInt()
    var cropWidth = (rect.right * w - leftF).roundToInt()
    var cropHeight = (rect.bottom * h - topF).roundToInt()

    // We fix some floating point approximations if needed..
    while (left + cropWidth > bitmapWidth) {
        cropWidth--
    }
    while (top + cropHeight > bitmapHeight) {
        cropHeight--
    }

    // We fix aspect ratio between 4:5 and 1:1
    while (cropWidth.toFloat() / cropHeight < 0.8) {
        if (left + cropWidth >= bitmapWidth)
            cropHeight--
        else
            cropWidth++
    }
    // Too wide: grow taller, or narrow once the bottom edge is reached.
    while (cropWidth.toFloat() / cropHeight > 1.0f) {
        if (top + cropHeight >= bitmapHeight)
            cropWidth--
        else
            cropHeight++
    }

    return MyRect(left, top, cropWidth, cropHeight)
}

/**
 * Save a cropped version of [bitmap] to [output] as JPEG.
 * Return the computed bitmap aspect ratio.
 */
private fun saveCroppedBitmap(bitmap: Bitmap, output: File, croppedRect: RectF, rotation: Float): Float {
    val b = bitmap.cropBitmap(croppedRect, rotation)
    FileOutputStream(output).use { fOut ->
        b.compress(Bitmap.CompressFormat.JPEG, 90, fOut)
    }

    val aspectRatio = b.width.toFloat() / b.height
    // Recycle only the new crop, never the caller's bitmap, which createBitmap can hand back.
    if (bitmap !== b) b.recycle()
    return aspectRatio
}

/**
 * Crop this bitmap to [rect] (relative coordinates), rotated by [rotation] around its center.
 * @return the cropped bitmap
 */
private fun Bitmap.cropBitmap(rect: RectF, rotation: Float): Bitmap {

    val originalWidth = width
    val originalHeight = height
    val cropRect = computeCropRect(rect, originalWidth, originalHeight)

    // Rotate around the bitmap center
    val matrix = Matrix()
    // The pivot is the full bitmap's centre, not the crop's centre.
    matrix.postRotate(rotation, originalWidth / 2f, originalHeight / 2f)

    try {
        return Bitmap.createBitmap(
                this,
                cropRect.left, cropRect.top, cropRect.width, cropRect.height,
                matrix, true)
    } catch (e: OutOfMemoryError) {
        // Rethrown with sizes, rect and rotation so the failing input shows in the error.
        throw RuntimeException("Error cropping a Bitmap of ($originalWidth, $originalHeight), cropping " + rect + " and rotation " + rotation, e)
    }
}

/**
 * Save a cropped version of [bitmap] to [output] and return the file uri
 * with the aspect ratio of the cropped bitmap.
 */
fun crop(bitmap: Bitmap, output: File, croppedRect: RectF, rotation: Float): UriAndAspectRatio {
    val aspectRatio = saveCroppedBitmap(bitmap, output, croppedRect, rotation)
    // The uri has the file scheme and points at output.
    return UriAndAspectRatio(Uri.fromFile(output), aspectRatio)
}
