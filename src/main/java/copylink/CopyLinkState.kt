/*
 * Holds only the loading flag; withLoading returns a fresh instance.
 */
package copylink

data class CopyLinkState(val isLoading: Boolean) {
    fun withLoading(isLoading: Boolean) = CopyLinkState(isLoading)
}
