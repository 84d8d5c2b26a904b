/*
 * Value type with equality by all five fields, including hashtags.
 */
package app.hashtags

data class HashtagGroup(
    val id: String,
    val name: String,
    val description: String,
    val image: String?,
    val hashtags: List<String>
)
