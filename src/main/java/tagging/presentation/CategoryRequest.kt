package tagging.presentation

import app.profiles.Gender

/**
 * A tapped category with the gender it was chosen for; an empty id is the unknown category.
 */
data class CategoryRequest(val id: String, val gender: Gender)
