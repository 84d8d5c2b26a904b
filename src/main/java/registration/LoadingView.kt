/*
 * Lets a caller switch a view's loading state on or off with one call.
 */
package registration

interface LoadingView {
  fun setLoading(loading: Boolean)
}
