/*
 * Callback contract for an image load: start, failure, or a string result.
 */
package app.imageload

interface ImageCallback {
    fun onLoadStart()
    fun onFailure()
    fun onResult(result: String)
}
