/*
 * Produces a watermarked copy of a bitmap by drawing the source onto a new bitmap, centering three
 * lines of text over it and placing a resource overlay in the bottom-right corner. Image size sets
 * the scale of everything: small images keep their size and get small text and overlay, and larger
 * ones are first resized to 640x640.
 */
package app.share3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import com.zenrizo.R

class WatermarkRenderer(private val context: Context) {

    fun drawWatermark(source: Bitmap, overlayInfo: Triple<String, String, String>): Bitmap {
        var source = source
        val nPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val usPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val sPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        var overlay = BitmapFactory.decodeResource(context.resources, R.drawable.resId)
        val minSize = 640

        // The small branch applies only when both sides are under 640, so a 500x800 image goes to
        // the else branch and is stretched to 640x640 without keeping its aspect ratio.
        if (source.width < minSize && source.height < minSize) {
            overlay = Bitmap.createScaledBitmap(overlay, 80, 22, true)
            sPaint.textSize = 10f
            nPaint.textSize = 16f
            usPaint.textSize = 18f
        } else {
            source = Bitmap.createScaledBitmap(source, 640, 640, true)
            nPaint.textSize = 32f
            usPaint.textSize = 38f
            sPaint.textSize = 26f
            overlay = Bitmap.createScaledBitmap(overlay, 250, 84, true)
        }

        // Throws if the source bitmap has no config, because of the non-null assertion.
        val result = Bitmap.createBitmap(source.width, source.height, source.config!!)
        val canvas = Canvas(result)
        canvas.drawBitmap(source, Matrix(), null)
        nPaint.typeface = Typeface.DEFAULT_BOLD
        nPaint.color = Color.rgb(255, 255, 255)
        nPaint.setShadowLayer(1f, 0f, 1f, Color.BLACK)
        usPaint.color = Color.rgb(255, 255, 255)
        usPaint.setShadowLayer(1f, 0f, 1f, Color.BLACK)
        usPaint.typeface = Typeface.DEFAULT
        sPaint.color = Color.rgb(246, 246, 246)
        sPaint.setShadowLayer(1f, 0f, 1f, Color.BLACK)
        sPaint.typeface = Typeface.DEFAULT
        val boundsCash = Rect()
        val boundsGetPaid = Rect()
        val boundsReceive = Rect()
        nPaint.getTextBounds(overlayInfo.first, 0, overlayInfo.first.length, boundsCash)
        usPaint.getTextBounds(overlayInfo.second, 0, overlayInfo.second.length, boundsGetPaid)
        sPaint.getTextBounds(overlayInfo.third, 0, overlayInfo.third.length, boundsReceive)
        // Each line is centered horizontally, and y adds the text height because drawText takes a
        // baseline. For a 640x640 image and text 200 wide and 30 tall, x = (640 - 200) / 2 = 220
        // and y = (640 + 30) / 2 = 335.
        val nCashX = (source.width - boundsCash.width()) / 2
        val nCashY = (source.height + boundsCash.height()) / 2
        val usGetPaidX = (source.width - boundsGetPaid.width()) / 2
        val usGetPaidY = (source.height + boundsGetPaid.height()) / 2
        val sReceiveX = (source.width - boundsReceive.width()) / 2
        val sReceiveY = (source.height + boundsReceive.height()) / 2
        // Fixed pixel offsets stack the lines, whatever the image size: the second line sits 55
        // above centre, the first 15 above it and the third 55 below it.
        canvas.drawText(overlayInfo.first, nCashX.toFloat(), (nCashY - 15).toFloat(), nPaint)
        canvas.drawText(overlayInfo.second, usGetPaidX.toFloat(), (usGetPaidY - 55).toFloat(), usPaint)
        canvas.drawText(overlayInfo.third, sReceiveX.toFloat(), (sReceiveY + 55).toFloat(), sPaint)
        // The overlay is drawn last so it sits over any text, flush with the right and bottom
        // edges.
        canvas.drawBitmap(overlay, (canvas.width - overlay.width).toFloat(), (canvas.height - overlay.height).toFloat(), null)
        return result
    }
}
