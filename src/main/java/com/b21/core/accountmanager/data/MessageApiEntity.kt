/*
 * Holds one message as the API sends it and maps it to the domain Message. A missing id becomes
 * "0", and the text timestamp is parsed to an Instant.
 */
package com.b21.core.accountmanager.data

import com.zenrizo.clean.data.base.ToDomain
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import app.domain.chat.Message

import org.threeten.bp.ZonedDateTime

import org.threeten.bp.format.DateTimeFormatter

@JsonClass(generateAdapter = true)
data class MessageApiEntity(
  val id: String?,
  val message: String,
  @Json(name = "account_manager")
  val accountManager: AccountManagerApiEntity,
  val timestamp: String,
  val seen: Boolean
) : ToDomain<Message> {
  override fun toDomain(): Message {
    // The timestamp must carry six fractional-second digits and an offset such as Z or +02:00; any
    // other shape makes parse throw.
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSSSSXXX")
    val instantDate = ZonedDateTime.from(formatter.parse(timestamp)).toInstant()
    return Message(
        id ?: "0",
        message,
        accountManager.toDomain(),
        instantDate,
        seen
    )
  }
}
