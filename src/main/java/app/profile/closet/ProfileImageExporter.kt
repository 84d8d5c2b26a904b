/*
 * Renders a view into a bitmap, scales it, lays it over the profile_frame drawable and saves the
 * result as a JPEG in app-private storage, then calls the listener. saveProfileImage drives the
 * steps, composeFrame stacks the two bitmaps and writeJpeg writes the file, all synchronously on
 * the caller's thread.
 */
@file:JvmName("ProfileImageExporter")

package app.profile.closet

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.view.View
import com.zenrizo.R
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

fun saveProfileImage(context: Context, view: View, completionListener: () -> Unit) {
    val density = context.resources.displayMetrics.density

    // createBitmap rejects a zero width or height, so the view must already be laid out; the
    // background or a white fill is drawn first so transparent areas get a solid colour.
    var b = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val c = Canvas(b)
    val d = view.background
    if (d != null) {
        d.draw(c)
    } else {
        c.drawColor(Color.WHITE)
    }
    view.draw(c)

    val profileItem = BitmapFactory.decodeResource(context.resources, R.drawable.profile_frame)
    // Width is fixed at 811 density-scaled pixels and height keeps the view's ratio, e.g. a
    // 1080x1620 view at density 2 gives 1622x2433.
    val ratio = view.height.toFloat() / view.width.toFloat()
    val width = 811f * density
    val height = width * ratio
    val resizedProfile = Bitmap.createScaledBitmap(b, width.roundToInt(), height.roundToInt(), true)

    writeJpeg(context, composeFrame(profileItem, resizedProfile, density))

    completionListener()
}

@Suppress("SameParameterValue")
private fun composeFrame(aBitmap: Bitmap, bBitmap: Bitmap, density: Float): Bitmap {
    // The result takes the frame's size, so any part of the scaled view past its edges is clipped;
    // the view is drawn over the frame at an offset of 141 by 488 density-scaled pixels.
    val comboBitmap = Bitmap.createBitmap(aBitmap.width, aBitmap.height, aBitmap.config!!)
    val canvas = Canvas(comboBitmap)
    canvas.drawBitmap(aBitmap, Matrix(), null)
    canvas.drawBitmap(bBitmap, 141f * density, 488f * density, null)
    return comboBitmap
}

private fun writeJpeg(context: Context, bitmap: Bitmap) {
    // The name is fixed, so each save overwrites the last image; use closes the stream even if
    // compress throws.
    val file = File(context.filesDir, "item_profile.jpeg")
    FileOutputStream(file).use { fileOutputStream ->
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
        fileOutputStream.flush()
    }
}
