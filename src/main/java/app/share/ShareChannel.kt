/*
 * Enumerates the three channels a share can go through.
 */
package app.share

enum class ShareChannel {
  EMAIL, FACEBOOK, INSTAGRAM
}
