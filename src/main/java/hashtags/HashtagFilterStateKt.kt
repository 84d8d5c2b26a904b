/*
 * Shows only the selected hashtag when one is set, otherwise all hashtags.
 */
package hashtags

val HashtagFilterState.hashtagsToShow: List<String> get() {
    return if (selectedHashtag == null) hashtags else listOf(selectedHashtag)
}
