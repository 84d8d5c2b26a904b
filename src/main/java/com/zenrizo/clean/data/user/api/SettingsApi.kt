package com.zenrizo.clean.data.user.api

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsApi(
    @Json(name = "is_subscribed_to_newsletter") val isSubscribedToNewsletter: Boolean)
  : ToDomain<Boolean> {
  /**
   * The domain value is only the newsletter flag.
   */
  override fun toDomain(): Boolean {
    return isSubscribedToNewsletter
  }
}
