/*
 * Immutable chat message holding text, sender contact, an Instant and a seen flag.
 */
package app.domain.chat

import app.domain.contacts.ContactInfo
import org.threeten.bp.Instant

data class Message(
    val id: String,
    val body: String,
    val from: ContactInfo,
    val date: Instant,
    val isSeen: Boolean
)
