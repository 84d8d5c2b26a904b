package app.widget

/**
 * Callback that receives data of type [T].
 */
interface DataCallback<T> {

    /**
     * Accepts the data returned.
     */
    fun accept(data: T)
}
