/*
 * Shows a post caption that begins with a clickable username, makes every hashtag and @mention
 * bold and clickable, and makes all the other text open the comments. bindPost gives the post to
 * the injected PostController, limits the text to three lines and adds a bold "see more" ellipsis.
 * Tapping that ellipsis removes the line limit and passes the old and new measured heights to
 * expand. buildCaption finds words with two regex passes in findWords, and buildSpans then covers
 * the whole caption with spans in start order. The two-argument constructor must be used, because
 * it injects controller, and bindPost and every click lambda read controller.
 */
package app.post.caption

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.R
import app.analytics2.NavigationTracker
import app.extensions.expand
import app.extensions.clickable
import app.extensions.foregroundColor
import app.extensions.textAppearance
import app.extensions.withStyle
import bindings.bindView
import extensions.dpToPx
import app.widget.ClickableLinkSpan
import com.zenrizo.clean.presentation.base.view.CustomEllipsisTextView
import com.zenrizo.clean.presentation.post.PostView
import java.text.NumberFormat
import java.util.regex.Pattern
import userline.data.Post

class CaptionView(context: Context) : ConstraintLayout(context) {

  /**
   * Orders words by start offset so buildSpans can walk the caption from left to right, since
   * hashtags and mentions are collected in two separate passes.
   */
  private class StartIndexComparator : Comparator<SelectableWord> {
    override fun compare(first: SelectableWord, second: SelectableWord): Int {
      return first.indexStart.compareTo(second.indexStart)
    }
  }

  init {
    LayoutInflater.from(context).inflate(R.layout.caption_view, this, true)
    setBackgroundColor(ContextCompat.getColor(context, R.color.background))
  }

  private val captionTextView: CustomEllipsisTextView by bindView(R.id.caption_text_view)

  lateinit var controller: PostController
  lateinit var numberFormat: NumberFormat

  /**
   * Only this constructor fills controller and numberFormat; with the one-argument constructor,
   * bindPost throws on the uninitialized lateinit controller.
   */
  constructor(context: Context, component: PostView) : this(context) {
    component.inject(this)
  }

  /**
   * All match offsets refer to the combined "username caption" text, so the username and the space
   * shift every word. With no hashtag or mention, a plain click listener opens the comments;
   * otherwise LinkMovementMethod is set so the ClickableLinkSpans receive taps.
   */
  private fun buildCaption(caption: String, username: String): CharSequence {
    val profile = username.textAppearance(context, R.style.LinkTextAppearance)
    val usernameWithClick = profile.clickable {
      controller.openProfile(username)
    }
    val captionSpannable = SpannableStringBuilder(usernameWithClick)
    captionSpannable.append(" ")
    captionSpannable.append(caption)
    val selectableWords = findSelectableWords(captionSpannable)
    if (selectableWords.isEmpty()) {
      captionTextView.setOnClickListener {
        controller.openComments(NavigationTracker.PostStatsSource.COMMENT)
      }
    } else {
      captionTextView.movementMethod = LinkMovementMethod.getInstance()
      for (spanInfo in buildSpans(selectableWords, captionSpannable.length)) {
        captionSpannable.setSpan(spanInfo.span, spanInfo.start, spanInfo.end, 0)
      }
    }
    return captionSpannable
  }

  // Selectable words get their own click spans; all text between them opens the comments.
  private fun buildSpans(
      selectableWords: List<SelectableWord>,
      captionLength: Int
  ): List<SpanInfo> {
    val spans = mutableListOf<SpanInfo>()
    val selectableWordsSorted = selectableWords.sortedWith(StartIndexComparator())
    // first() needs at least one word, which buildCaption guarantees by calling this only when the
    // list is non-empty.
    var nextStart = selectableWordsSorted.first().indexStart
    var i = 0
    // Covers the gap before the first word; for "amy hi #sun" the hashtag starts at 7, so this
    // span covers [0,7).
    spans.add(SpanInfo(ClickableLinkSpan {
      controller.openComments(NavigationTracker.PostStatsSource.COMMENT)
    }, 0, nextStart))
    // Each pass adds a bold span, the word's own click span, and a comments span for the gap up to
    // the next word or the caption end. For "amy hi #sun" (length 11), the word covers [7,11), i
    // becomes 1 = size, nextStart becomes 11, the trailing gap [11,11) is empty, and the loop
    // ends.
    while (nextStart < captionLength) {
      val selectableWord = selectableWordsSorted[i]
      spans.add(SpanInfo(StyleSpan(Typeface.BOLD), selectableWord.indexStart, selectableWord.indexEnd))
      val span = when (selectableWord.type) {
        WordType.HASHTAG -> ClickableLinkSpan {
          // The text has already lost its leading # or @, so the controller receives the bare tag
          // or username.
          controller.openHashtag(selectableWord.text)
        }
        WordType.MENTION -> ClickableLinkSpan {
          controller.openProfile(selectableWord.text)
        }
      }
      spans.add(SpanInfo(span, selectableWord.indexStart, selectableWord.indexEnd))
      i++
      nextStart = if (i == selectableWords.size) captionLength else selectableWordsSorted[i].indexStart
      spans.add(SpanInfo(ClickableLinkSpan {
        controller.openComments(
            NavigationTracker.PostStatsSource.COMMENT)
      }, selectableWord.indexEnd, nextStart))
    }
    return spans
  }

  private fun findSelectableWords(captionSpannable: SpannableStringBuilder): List<SelectableWord> {
    val selectableWords = mutableListOf<SelectableWord>()
    selectableWords.addAll(
        findWords("(?<=(\\s|^))#([\\p{L}\\p{M}\\p{N}\\p{So}_]+)", WordType.HASHTAG,
            captionSpannable))
    selectableWords.addAll(
        findWords("@([A-Za-z0-9_.]+)", WordType.MENTION, captionSpannable))
    return selectableWords
  }

  private fun findWords(
      regex: String,
      type: WordType,
      captionSpannable: SpannableStringBuilder
  ): List<SelectableWord> {
    val selectableWords = mutableListOf<SelectableWord>()
    val selectableWordsMatcher = Pattern.compile(regex).matcher(captionSpannable)
    while (selectableWordsMatcher.find()) {
      val start = selectableWordsMatcher.start()
      val end = selectableWordsMatcher.end()
      selectableWords.add(
          SelectableWord(start, end, captionSpannable.subSequence(start + 1, end).toString(), type))
    }
    return selectableWords
  }

  /**
   * Remeasures at the current exact width with unbounded height so the text wraps as on screen,
   * which gives the full expanded height.
   */
  private fun applyCaptionText(caption: CharSequence) {
    val startHeight = captionTextView.measuredHeight
    captionTextView.maxLines = Int.MAX_VALUE

    captionTextView.text = caption

    captionTextView.measure(
        View.MeasureSpec.makeMeasureSpec(captionTextView.measuredWidth, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    val endHeight = captionTextView.measuredHeight
    captionTextView.expand(startHeight, endHeight)
  }

  fun bindPost(post: Post) {
    controller.setPost(post)
    // Resets the limit on every bind, because applyCaptionText leaves maxLines at Int.MAX_VALUE
    // after a "see more" tap.
    captionTextView.maxLines = 3
    val caption = buildCaption(post.caption, post.user.username)
    val seeMoreBuilder = SpannableStringBuilder(" ")
        .append(resources.getString(R.string.see_more_photos_badge))
    val boldSeeMore = seeMoreBuilder.withStyle(Typeface.BOLD)
    val seeMoreSpannable = boldSeeMore.foregroundColor(context, R.color.see_more_text).clickable {
      applyCaptionText(caption)
    }
    captionTextView.ellipsisSpannable = seeMoreSpannable
    // Sets a fresh copy of the caption, while the "see more" lambda keeps the original for
    // expanding.
    captionTextView.text = SpannableStringBuilder(caption)
    captionTextView.setTextColor(
        ContextCompat.getColor(captionTextView.context, R.color.caption_text))
    // An empty caption stays INVISIBLE, so it still takes layout space, but with 4dp bottom
    // padding instead of 16dp.
    if (post.caption.isEmpty()) {
      captionTextView.setPadding(0,
          dpToPx(2).toInt(), 0, dpToPx(4).toInt())
      captionTextView.visibility = View.INVISIBLE
    } else {
      captionTextView.setPadding(0,
          dpToPx(2).toInt(), 0, dpToPx(16).toInt())
      captionTextView.visibility = View.VISIBLE
    }
  }
}
