/*
 * Logs WhatsApp modal, text copy, feed paging and home feed switch events for an EventSource given
 * through Factory.create. Only logFeedPageViewed reads that source; the other methods send fixed
 * keys or their own arguments.
 */
package app.analytics2

import app.analytics2.EventSource.DiscoverPosts
import app.analytics2.EventSource.FeedFollowing
import app.analytics2.EventSource.Filters
import app.analytics2.EventSource.ForYou
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import formatting.toFlag

class WhatsAppEventLogger @AssistedInject constructor(
    private val appsFlyerWrapper: AppsFlyerWrapper,
    private val factory: EventLogger,
    @Assisted private val source: EventSource,
) {

  @AssistedInject.Factory
  interface Factory {
    fun create(source: EventSource): WhatsAppEventLogger
  }

  fun logWhatsAppModalHide() {
    factory.eventWithNameIntentService(name = "whatsapp_modal_hide")
  }

  fun logWhatsAppLaunched() {
    factory.eventWithNameIntentService(
        name = "whatsapp_launched", data = mapOf("ui_component" to "modal")
    )
  }

  /**
   * The coupon goes under "text" and the id under "message_id", and "source" is the literal
   * "message", not the assisted source.
   */
  fun logCopyText(coupon: String, id: String) {
    factory.eventWithNameIntentService(
        name = "copy_text", data = mapOf(
        "source" to "message",
        "text" to coupon, // text is coupon
        "message_id" to id
    )
    )
  }

  fun logFeedPageViewed(grid: Boolean) {
    // Only four sources have a pages event. Any other source, such as Closet, yields null and
    // sends no EventLogger event.
    val eventName = when (source) {
      DiscoverPosts -> "discover_posts_list_pages"
      Filters -> "filters_posts_list_pages"
      ForYou -> "for_you_pages"
      FeedFollowing -> "following_pages"
      else -> null
    }
    eventName?.let {
      factory.eventWithNameIntentService(name = it, data = mapOf("grid" to grid.toFlag()))
    }
    // This AppsFlyer check covers a different set from the when above. Filters logs a pages event
    // but no feed_page, and sources outside the four send nothing at all.
    if (source == DiscoverPosts || source == FeedFollowing || source == ForYou) {
      appsFlyerWrapper.trackEvent("feed_page")
    }
  }

  fun logHomeFeedChanged(index: Int) {
    // Index 0 maps to "following" and 1 to "for_you"; any other value, including negatives, maps
    // to "unknown".
    val value = when (index) {
      0 -> "following"
      1 -> "for_you"
      else -> "unknown"
    }
    factory.eventWithNameIntentService(name = "home_feed_change", data = mapOf("source" to value))
  }
}
