/*
 * Immutable snapshot of closets, which may be null, plus loading and error flags.
 */
package app.closet.injection

data class AddToClosetState(
  val closets: List<ClosetItem>?,
  val isLoading: Boolean,
  val isError: Boolean
)
