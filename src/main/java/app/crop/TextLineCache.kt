package app.crop

import android.util.Log
import kotlin.LazyThreadSafetyMode

/**
 * Clears the static cache of android.text.TextLine, reached through reflection.
 * The reflective lookup is done once, on first use.
 */
object TextLineCache {

    /**
     * Not synchronized, so first access must stay on one thread. If reflection fails, the value is
     * null and clear() does nothing.
     */
    private val cache: Array<Any?>? by lazy(LazyThreadSafetyMode.NONE) {
        try {
            val clazz = Class.forName("android.text.TextLine")
            val field = clazz.getDeclaredField("sCached")
            field.isAccessible = true

            field.get(null) as Array<Any?>
        } catch (e: Throwable) {
            Log.e("TextLineCache", "TextLine cached", e)
            null
        }
    }

    fun clear() {
        cache?.let { arr ->
            val size = arr.size
            // Empties each slot in place; the array keeps its length.
            for (i in 0 until size) {
                arr[i] = null
            }
        }
    }
}
