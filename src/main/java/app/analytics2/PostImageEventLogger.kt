/*
 * Logs framing and rotation of a post image as events with a name only and empty data.
 */
package app.analytics2

class PostImageEventLogger constructor(
    private val factory: EventLogger,
) {

  fun logPostImageFramed() {
    factory.eventWithNameIntentService("post_image_framed")
  }

  fun logPostImageRotated() {
    factory.eventWithNameIntentService("post_image_rotated")
  }
}
