/*
 * Builds SpannableStringBuilder text with clickable, appearance, color and style spans; each
 * helper copies the text into a new builder and spans all of it. The helpers return builders, so
 * pieces can be spliced into a larger text with replaceSpan.
 */
package app.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import app.widget.ClickableLinkSpan

/**
 * Wraps the action in a ClickableLinkSpan that covers the whole text.
 */
fun CharSequence.clickable(action: () -> Unit): SpannableStringBuilder = toSpannable().applySpan(ClickableLinkSpan { action() })

fun SpannableStringBuilder.replaceSpan(old: CharSequence, new: SpannableStringBuilder): SpannableStringBuilder {
  // Only the first occurrence is replaced; if old is absent, indexOf gives -1 and replace throws
  // IndexOutOfBoundsException.
  val index = indexOf(old.toString())
  return replace(index, index + old.length, new, 0, new.length)
}

/**
 * SPAN_EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge out of the span.
 */
private fun SpannableStringBuilder.applySpan(span: Any): SpannableStringBuilder =
  this.apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

fun CharSequence.textAppearance(context: Context, @StyleRes style: Int) =
  toSpannable().applySpan(TextAppearanceSpan(context, style))

/**
 * The color resource is resolved to an int before the span is built.
 */
fun CharSequence.foregroundColor(context: Context, @ColorRes color: Int) =
  toSpannable().applySpan(ForegroundColorSpan(ContextCompat.getColor(context, color)))

/**
 * style takes Typeface style constants such as Typeface.BOLD.
 */
fun CharSequence.withStyle(style: Int) =
  toSpannable().applySpan(StyleSpan(style))

fun CharSequence.toSpannable() = SpannableStringBuilder(this)
