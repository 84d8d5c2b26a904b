package app.feed

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.discover.di.DiscoverDimenIds

/**
 * Match each string of characters between second-order brackets (e.g. [["text"]] --> text), including duplicate text
 */
private const val BRACKET_LINKS_PATTERN =  """(?<=\[\[)(.*?)(?=\]\])"""


/**
 * Provides a matched sequence of chars
 */
fun String.findLinkMatch(): MatchResult? = Regex(BRACKET_LINKS_PATTERN).find(this)

/**
 * Returns a spannable copy of the string with the characters in [MatchResult] styled with bold and provides a color
 */
fun String.styleBracketLinks(context: Context, regexMatch: MatchResult): SpannableString {
    // Every bracket pair is stripped, but the offsets below only allow for the single "[[" before
    // the match.
    val plainText = this.replace("[[", "").replace("]]", "")
    // Range indexes the original bracketed text; subtracting 2 maps it into plainText.
    val range = regexMatch.range
    val spannable = SpannableString(plainText)
    spannable.setSpan(
        StyleSpan(Typeface.NORMAL),
        0,
        range.first - 2,
        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
    )
    // For "see [[here]] now", range is 6..9. In "see here now", bold covers 4 to 8, exclusive,
    // which is "here".
    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        range.first - 2,
        range.last - 1,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    spannable.setSpan(
        ForegroundColorSpan(ContextCompat.getColor(context, DiscoverDimenIds.discoverTopInset)),
        range.first - 2,
        range.last - 1,
        Spanned.SPAN_INCLUSIVE_INCLUSIVE
    )
    spannable.setSpan(
        StyleSpan(Typeface.NORMAL),
        range.last - 2,
        plainText.length,
        Spanned.SPAN_EXCLUSIVE_INCLUSIVE
    )
    return spannable
}
