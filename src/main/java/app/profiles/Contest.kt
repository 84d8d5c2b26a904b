/*
 * Immutable contest record; withParticipated returns a copy with only the participation flag
 * changed.
 */
package app.profiles

import org.threeten.bp.Instant

data class Contest
(
        val id: String,
        val name: String,
        val description: String,
        val web: String,
        val endTime: Instant,
        val hasParticipated: Boolean
) {
    fun withParticipated(hasParticipated: Boolean): Contest =
            copy(hasParticipated = hasParticipated)
}
