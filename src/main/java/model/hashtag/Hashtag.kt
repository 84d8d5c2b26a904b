/*
 * Holds a hashtag's name, occurrence count and optional image URL.
 */
package model.hashtag

data class Hashtag(val name: String, val occurrences: Int, val imageUrl: String?)
