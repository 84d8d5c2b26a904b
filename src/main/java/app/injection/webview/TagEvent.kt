/*
 * Holds one tag event: a session, a time, a product and an optional tag.
 */
package app.injection.webview

import org.threeten.bp.Instant

class TagEvent(
  val sessionId: String,
  val instant: Instant,
  val productId: String,
  val tagId: String?
)
