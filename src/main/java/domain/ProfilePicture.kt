package domain

/**
 * A profile picture's three size urls, as the discover API gives them.
 */
data class ProfilePicture(val small: String, val medium: String, val large: String)
