/*
 * Loading phase held in FollowingSuggestedState: LOADING, PAGINATING, or NONE.
 */
package following.state

enum class LoadingStatus {
  LOADING, PAGINATING, NONE
}
