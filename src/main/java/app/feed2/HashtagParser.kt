package app.feed2

import java.util.regex.Pattern

// Collects the #hashtags of a search query and returns them with the trimmed rest of the query.
internal fun parseQuery(query: String): RequestParams {
    val hashtags = mutableListOf<String>()

    // A '#' counts only at the start or after whitespace, so "a#b" holds no tag; letters, marks,
    // digits, other symbols and '_' may follow.
    val m = Pattern.compile("(?<=(\\s|^))#([\\p{L}\\p{M}\\p{N}\\p{So}_]+)").matcher(query)
    while (m.find()) {
        // Group 2 is the tag without '#'; group 1 is the lookbehind.
        hashtags.add(m.group(2)!!)
    }

    val pattern = Regex("(?<=(\\s|^))#([\\p{L}\\p{M}\\p{N}\\p{So}_]+)")
    // Only the ends are trimmed; spaces around a removed tag stay inside the query.
    val withoutHashtags = pattern.replace(query, "").trim()

    return RequestParams(hashtags, withoutHashtags.toString())
}
