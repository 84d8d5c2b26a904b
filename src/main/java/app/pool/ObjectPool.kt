/*
 * Keeps pushed objects in a list and hands back the most recently pushed one first, or null when
 * empty.
 */
package app.pool

class ObjectPool<T> {
    private val items = ArrayList<T>()

    fun push(view: T) {
        items.add(view)
    }

    fun pop(): T? {
        return if (items.size > 0) {
            items.removeAt(items.size - 1)
        } else {
            null
        }
    }
}
