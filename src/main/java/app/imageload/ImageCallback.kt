package app.imageload

/**
 * Start, failure and result hooks; a result arrives as a String.
 */
interface ImageCallback {
    fun onStart()
    fun onFailure()
    fun onResult(result: String)
}
