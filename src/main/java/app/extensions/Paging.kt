/*
 * Decides whether a paged list is near enough to its end to load the next page.
 */
package app.extensions

import app.model.Page

inline fun <T> Page<List<T>>.isNearEnd(threshold: Int = 3, lastVisibleItem: Int): Boolean {
  val totalItemCount = data.count()
  // With 20 items and threshold 3, this is true once item 17 is visible and a next page exists.
  return (totalItemCount > 0 && next != null) && (totalItemCount - threshold) <= lastVisibleItem
}
