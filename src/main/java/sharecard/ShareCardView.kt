/*
 * Renders a fixed 750 by 1334 share image off screen. renderShareImage creates the bitmap and
 * canvas, then draws in order: a white background, the title, a shadowed white card, the brand
 * name, the prices, and finally the scaled product image with an optional tag dot, so the image
 * lands on top of the card. The image's aspect ratio sets both the card height and a vertical
 * offset that moves the text rows up or down with the image.
 */
package sharecard

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import app.core.formatPrice
import app.model.ColorInfo
import app.model.Price
import com.zenrizo.R
import extensions.dpToPx
import kotlin.math.roundToInt

internal class ShareCardView(context: Context) : View(context) {

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    /**
     * Shared by drawTitle and drawBrandName. Each sets textSize before drawing, so one size never
     * carries over into the other.
     */
    private val paint: Paint = Paint().apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        typeface = Typeface.create("sans-serif-regular", Typeface.NORMAL)
        isAntiAlias = true
    }

    private fun drawBrandName(
        canvas: Canvas,
        brandName: String,
        centered: Boolean,
        normalizationOffset: Float
    ) {
        // With a 1334 high canvas and an offset of 139.5, the centered brand (no prices shown)
        // sits at y 942.5. The uncentered one sits at 912.5, which is 50 above the price baseline
        // of 962.5.
        val y =
            if (centered) canvas.height - 192f - 60f - normalizationOffset
            else canvas.height - 192f - 120f + 30f - normalizationOffset
        val x = canvas.width / 2f

        paint.textSize = 30f

        canvas.drawText(brandName, x, y, paint)
    }

    private fun drawCardBackground(canvas: Canvas, ratio: Float) {
        // The card spans the canvas width less 88 on each side, which is 574 on a 750 wide canvas.
        // A square image therefore gives a card from y 300 down to 994 (574 + 300 + 120).
        val width = canvas.width - 176f
        val height = width / ratio
        val yPos = 300f
        val finalRect =
            RectF(
                88f,
                yPos,
                canvas.width - 88f,
                height + yPos + 120f
            )
        val radius = dpToPx(4)
        val paint = Paint().apply {
            color = Color.WHITE
            setShadowLayer(15f, 0f, 2f, Color.GRAY)
        }
        canvas.drawRoundRect(finalRect, radius, radius, paint)
    }

    private fun drawTagDot(
        canvas: Canvas,
        image: Bitmap,
        tagXRatio: Float?,
        tagYRatio: Float?,
        tagColor: ColorInfo?
    ) {
        // The image box is 558 wide and keeps the image's aspect ratio. It is placed at x 96 and y
        // 308, which is 8 inside the card's left and top edges, so its right edge is 654 on a 750
        // wide canvas.
        val ratio = image.width.toFloat() / image.height
        val width = 558f
        val height = width / ratio
        val bitmap = scaleBitmapToFit(image, height.roundToInt(), 558)
        var r = RectF(
            96f,
            308f,
            canvas.width - 88f - 8f,
            height + 308f
        )
        canvas.drawBitmap(bitmap, null, r, null)
        if (tagXRatio != null && tagYRatio != null && tagColor != null) {
            // The dot is drawn only when all three tag values are present. The ratios are
            // fractions of the image box: tagXRatio 0.5 puts the centre at x 375 (558 × 0.5 + 96),
            // with a 36 wide circle around it. Any color id other than 0 to 5 uses tagColor1.
            val xPos = width * tagXRatio + 96f
            val radius = 18f
            val left = xPos - radius
            val top = height * tagYRatio + 308f - radius
            val right = left + 36f
            val bottom = 36f + top
            // Maps the tag's color id to its color resource
            val color = when (tagColor.id) {
                "0" -> R.color.tagColor0
                "1" -> R.color.tagColor1
                "2" -> R.color.tagColor2
                "3" -> R.color.tagColor3
                "4" -> R.color.tagColor4
                "5" -> R.color.tagColor5
                else -> R.color.tagColor1
            }.let { ContextCompat.getColor(context, it) }

            val paintTagDot = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                setColor(color)
            }
            val rectF = RectF(left, top, right, bottom)
            canvas.drawOval(rectF, paintTagDot)
        }
    }

    private fun drawStrikePrice(
        canvas: Canvas,
        priceInfo: Price?,
        centered: Boolean,
        normalizationOffset: Float
    ) {
        if (priceInfo != null) {
            // Beside a current price, the strike price is left-aligned 14 right of centre.
            // drawPrice right-aligns 14 left of centre on the same baseline, so the two sit 28
            // apart.
            val x = if (centered) canvas.width / 2f
            else canvas.width / 2f + 14f
            val y =
                canvas.height - 192f - 40f - normalizationOffset
            val paintStrike = Paint().apply {
                color = ContextCompat.getColor(context, R.color.strikePriceColor)
                textSize = 30f
                textAlign = if (centered) Paint.Align.CENTER else Paint.Align.LEFT
                isStrikeThruText = true
                typeface = Typeface.create("sans-serif-regular", Typeface.NORMAL)
            }

            canvas.drawText(priceInfo.formatPrice(), x, y, paintStrike)
        }
    }

    private fun drawPrice(
        canvas: Canvas, priceInfo: Price?, centered: Boolean, normalizationOffset: Float
    ) {
        if (priceInfo != null) {
            val x = if (centered) canvas.width / 2f
            else canvas.width / 2f - 14f
            val y =
                canvas.height - 192f - 40f - normalizationOffset
            val paintPrice = Paint().apply {
                color = Color.BLACK
                textSize = 30f
                textAlign = if (centered) Paint.Align.CENTER else Paint.Align.RIGHT
                typeface = Typeface.create("sans-serif-bold", Typeface.NORMAL)
            }

            canvas.drawText(priceInfo.formatPrice(), x, y, paintPrice)
        }
    }

    private fun drawTitle(canvas: Canvas) {
        val title = context.getString(R.string.shareTitle)
        val x = canvas.width / 2f
        val y = 250f

        paint.textSize = 90f
        canvas.drawText(title, x, y, paint)
    }

    // Scales the source to fit inside the target size, centred
    private fun scaleBitmapToFit(
        source: Bitmap,
        newHeight: Int,
        newWidth: Int,
    ): Bitmap {
        val sourceWidth = source.width.toFloat()
        val sourceHeight = source.height.toFloat()
        val targetWidth = newWidth.toFloat()
        val targetHeight = newHeight.toFloat()
        val widthRatio = targetWidth / sourceWidth
        val heightRatio = targetHeight / sourceHeight
        // Taking the smaller ratio keeps the whole source visible without distortion. For example,
        // 200 by 100 into 300 by 300 gives ratios 1.5 and 3; the source scales to 300 by 150 and
        // sits 75 from the top, leaving the rest unpainted.
        val ratio = widthRatio.coerceAtMost(heightRatio)
        val scaledSourceWidth = sourceWidth * ratio
        val scaledSourceHeight = sourceHeight * ratio
        val left = (targetWidth - scaledSourceWidth) / 2
        val top = (targetHeight - scaledSourceHeight) / 2
        val scaledSourceRect = RectF(
            left,
            top,
            left + scaledSourceWidth,
            top + scaledSourceHeight
        )

        // The new bitmap copies the source's config; the !! throws if the source reports none.
        val scaledBitmap: Bitmap =
            Bitmap.createBitmap(newWidth, newHeight, source.config!!)
        val canvas = Canvas(scaledBitmap)
        canvas.drawBitmap(source, null, scaledSourceRect, null)

        return scaledBitmap
    }


    private fun setUpBackgroundCanvas(canvas: Canvas) {
        val background = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }

        canvas.drawPaint(background)
    }

    fun renderShareImage(
        img: Bitmap,
        brandName: String,
        price: Price?,
        originalPrice: Price?,
        tagX: Float?,
        tagY: Float?,
        tagColor: ColorInfo?,
    ): Bitmap {
        val ratio = img.width.toFloat() / img.height
        // Text offset that shrinks as the image gets taller relative to its width. A square image
        // (ratio 1) gives 697.5 - 558 = 139.5, and a 2:1 wide image gives 418.5; brand and price
        // rows move up by this many pixels.
        val finalHeight: Float =
            697.5f - 558 / ratio
        val b =
            Bitmap.createBitmap(750, 1334, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        setUpBackgroundCanvas(c)
        drawTitle(c)
        drawCardBackground(c, ratio)
        // Each centered flag depends on what else is absent: the brand is centered only when there
        // are no prices, and each price is centered only when it is drawn alone.
        drawBrandName(c, brandName, price == null && originalPrice == null, finalHeight)
        drawPrice(c, price, originalPrice == null, finalHeight)
        drawStrikePrice(c, originalPrice, price == null, finalHeight)
        drawTagDot(c, img, tagX, tagY, tagColor)
        return b
    }
}
