package app.domain.chat

import app.domain.contacts.ContactInfo
import org.threeten.bp.Instant as d_2

/**
 * As a data class, equality compares all five fields, including isSeen.
 */
data class Message(
    val id: String,
    val body: String,
    val from: ContactInfo,
    val date: d_2,
    val isSeen: Boolean
)
