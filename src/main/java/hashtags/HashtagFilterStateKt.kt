package hashtags

/**
 * If a hashtag is selected, only that one is shown; otherwise all are shown.
 */
private fun HashtagFilterState.hashtagsToShow(): List<String> {
    return if (selectedHashtag == null) hashtags else listOf(selectedHashtag)
}
