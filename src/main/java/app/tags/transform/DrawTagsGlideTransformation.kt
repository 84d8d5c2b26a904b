/*
 * A Glide bitmap transformation that scales a source image to a fixed target width and paints tag
 * markers over it at positions given as fractions of width and height. transform() copies the
 * source into a pooled bitmap. drawAllPoints() then draws a coloured dot for a point without a
 * url; for a point with a url it loads that image synchronously through the same RequestManager
 * and draws it centred on the point. A tag image that fails, or takes over two seconds, is
 * replaced by the dot.
 */
package app.tags.transform

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.os.Build
import android.text.TextUtils
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import com.bumptech.glide.request.RequestListener
import kotlin.math.max
import kotlin.math.roundToInt
import tagpoint.TagPoint
import tagpoint.withPosition
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

internal class DrawTagsGlideTransformation(
  private val targetWidthPx: Float,
  private val radioFactor: Float,
  private val density: Float,
  private val points: List<TagPoint>,
  private val requestManager: RequestManager,
) : com.bumptech.glide.load.resource.bitmap.BitmapTransformation() {

  private val paint = Paint().apply { isAntiAlias = true }
  /**
   * Marker radius in pixels. For example, radioFactor 1 and density 2 give 20, so a tag image is
   * requested at 40 by 40.
   */
  private val radius = radioFactor * 10f * density

  override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    // The key joins the target width with each point's string form, so changing either caches a
    // separate result.
    val id = "drawTags: " + targetWidthPx + ", " + TextUtils.join(", ", points)
    messageDigest.update(id.toByteArray(Key.CHARSET))
  }

  override fun transform(
    pool: BitmapPool,
    toTransform: Bitmap,
    outWidth: Int,
    outHeight: Int,
  ): Bitmap {
    val width: Int = toTransform.width
    val height: Int = toTransform.height
    val imgWidth: Float = targetWidthPx
    // Height that keeps the source's aspect: a 200 by 100 source at target width 400 gives 200.
    val imgHeight: Float = targetWidthPx * height.toFloat() / width.toFloat()
    val targetHeightPx = targetWidthPx * (height.toFloat())
    // Reduces to targetWidthPx * height / width, the same value as imgHeight (200 in that
    // example). It scales the points' y fractions.
    val ratio: Float = targetHeightPx / (width.toFloat())

    // Output has the target size; a null config falls back to ARGB_8888.
    val bitmap: Bitmap =
      pool.get(imgWidth.roundToInt(), imgHeight.roundToInt(), toTransform.config ?: Bitmap.Config.ARGB_8888)
    bitmap.setHasAlpha(true)

    // Both sizes keep the source's aspect, so destRect covers the whole bitmap from (0,
    // 0).
    val scale =
      max(imgWidth / toTransform.width.toFloat(), imgHeight / toTransform.height.toFloat())
    // For example, a 400 by 200 output over a 200 by 100 source gives scale max(2, 2) = 2, a
    // scaled size of 400 by 200, and margin and top of 0.
    val scaledWidth = scale * toTransform.width.toFloat()
    val scaledHeight = scale * toTransform.height.toFloat()
    val margin = (imgWidth - scaledWidth) / 2f
    val top = (imgHeight - scaledHeight) / 2f

    val destRect = RectF(margin, top, scaledWidth + margin, scaledHeight + top)

    val canvas = Canvas(bitmap)
    // A null source rect draws the whole source, scaled into destRect.
    canvas.drawBitmap(toTransform, null, destRect, null)
    drawAllPoints(canvas, targetWidthPx, ratio, points, paint, radius)

    return bitmap
  }

  private fun drawAllPoints(
    canvas: Canvas,
    width: Float,
    height: Float,
    points: List<TagPoint>,
    paint: Paint,
    radius: Float,
  ) {
    for (point: TagPoint in points) {
      // Turns fractions into pixels: with width 400 and height 200, the point (0.5, 0.25) becomes
      // (200, 50).
      val newPoint = point.withPosition(point.x * width, point.y * height)
      if (newPoint.url == null) {
        drawDot(canvas, newPoint, radius, paint)
      } else {
        drawTagBitmap(canvas, newPoint, radius, paint)
      }
    }
  }

  private fun drawDot(canvas: Canvas, point: TagPoint, radius: Float, paint: Paint) {
    // Dots need an argb colour; a point without one throws here.
    val color = point.argb!!
    paint.color = color
    canvas.drawCircle(point.x, point.y, radius, paint)
  }

  @SuppressLint("CheckResult")
  private fun drawTagBitmap(canvas: Canvas, point: TagPoint, radius: Float, paint: Paint) {
    //noinspection CheckResult
    requestManager
      .asBitmap()
      .load(point.url)
      .override((2 * radius).roundToInt(), (2 * radius).roundToInt())
      // Runs on Glide's unbounded source pool, never on the disk-cache or bounded source threads
      // that this transform may itself be blocking.
      .diskCacheStrategy(DiskCacheStrategy.NONE)
      .useUnlimitedSourceGeneratorsPool(true)
      .listener(
        object : RequestListener<Bitmap> {
          override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Bitmap>?,
            isFirstResource: Boolean,
          ): Boolean {
            drawDot(canvas, point, radius, paint)
            // Returning false lets the failure reach the future, so get() throws and the generic
            // catch below ignores it.
            return false
          }

          override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: com.bumptech.glide.request.target.Target<Bitmap>?,
            dataSource: com.bumptech.glide.load.DataSource?,
            isFirstResource: Boolean,
          ): Boolean {
                // Offsetting by radius on both axes centres the loaded image on the point.
                resource?.let { canvas.drawBitmap(it, point.x - radius, point.y - radius, paint) }
            // Returning false hands the bitmap on to the future, so get() returns.
            return false
          }
        }
      )
      .submit().also { future ->
        // Waits, boundedly, so the image is drawn before the bitmap is returned. A paused or
        // cleared request never completes, so on timeout it is cancelled and the dot drawn.
        try {
          future.get(2, TimeUnit.SECONDS)
        } catch (e: TimeoutException) {
          future.cancel(true)
          drawDot(canvas, point, radius, paint)
        } catch (e: Exception) {
          // A failed load has already drawn the dot in onLoadFailed.
        }
      }
  }

  override fun equals(other: Any?): Boolean {
    // Compares the same fields as the disk cache key; radioFactor, density and requestManager do
    // not affect equality.
    return other is DrawTagsGlideTransformation &&
        other.targetWidthPx == targetWidthPx &&
        other.points == points
  }

  override fun hashCode(): Int {
    // Equal instances share points.size and targetWidthPx, so they hash alike.
    return points.size + Build.ID.hashCode() + targetWidthPx.toInt()
  }

  override fun toString(): String {
    return "DrawTagsGlideTransformation(targetWidthPx=$targetWidthPx, radioFactor=$radioFactor, density=$density, points=$points, requestManager=$requestManager)"
  }
}
