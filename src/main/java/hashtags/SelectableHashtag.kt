/*
 * Pairs a hashtag string with whether its item is drawn selected.
 */
package hashtags

data class SelectableHashtag(
    val hashtag: String,
    val isSelected: Boolean
)
