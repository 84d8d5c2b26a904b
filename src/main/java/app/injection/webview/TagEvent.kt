package app.injection.webview

import org.threeten.bp.Instant as Date2

/**
 * sessionId and productId are required; tagId may be null.
 */
class TagEvent(
  val sessionId: String,
  val instant: Date2,
  val productId: String,
  val tagId: String?
)
