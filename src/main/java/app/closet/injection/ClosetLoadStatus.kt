/*
 * Two-value load status for closets: LOADING or DEFAULT.
 */
package app.closet.injection

enum class ClosetLoadStatus {
  LOADING, DEFAULT
}
