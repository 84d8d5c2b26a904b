package graphics

object BitmapUtils {
    /** A pixel length, rounded to the whole pixels that a layout margin takes. */
    fun toMargin(px: Float): Int = Math.round(px)
}
