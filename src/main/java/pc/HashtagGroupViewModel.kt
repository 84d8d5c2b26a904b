/*
 * Holds one group's title, its hashtags and whether the group is suggested.
 */
package pc

data class HashtagGroupViewModel(
        val name: String,
        val hashtags: List<String>,
        val isSuggested: Boolean
) {
}
