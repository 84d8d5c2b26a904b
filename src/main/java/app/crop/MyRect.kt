package app.crop

/**
 * Crop area in bitmap pixels: left/top offset plus width and height.
 */
internal data class MyRect(val left: Int, val top: Int, val width: Int, val height: Int)
