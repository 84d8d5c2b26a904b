/*
 * Markers that UserlineAdapter reads to refresh one part of an already bound post row.
 */
package feed.adapter

enum class UpdatePayload {
  BOTTOM,
  TAGS,
  IMAGE,
  HEADER
}
