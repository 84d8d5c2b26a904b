package app.widget

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * View helpers shared by the screens.
 */
object ViewUtils {

  private val MENTION = Regex("@([\\w.]+)")

  /**
   * Makes [visible] VISIBLE and every other view of [views] GONE.
   */
  @JvmStatic
  fun showOnly(views: Iterable<View>, vararg visible: View) {
    views.forEach { it.visibility = if (it in visible) View.VISIBLE else View.GONE }
    visible.forEach { it.visibility = View.VISIBLE }
  }

  @JvmStatic
  fun showOnly(views: Array<out View>, vararg visible: View) = showOnly(views.asList(), *visible)

  /** The same, called on the list of views, as the screens that import showOnly do. */
  @JvmName("showOnlyAmong")
  fun Iterable<View>.showOnly(vararg visible: View) = showOnly(this, *visible)

  @JvmStatic
  fun show(views: Iterable<View>, vararg visible: View) = showOnly(views, *visible)

  @JvmStatic
  fun show(views: Array<out View>, vararg visible: View) = showOnly(views.asList(), *visible)

  /**
   * Hides the views of [views] except [visible], which are shown.
   */
  @JvmStatic
  fun hide(views: Iterable<View>, vararg visible: View) = showOnly(views, *visible)

  @JvmStatic
  fun setVisibleViews(views: Array<out View>, vararg visible: View) = showOnly(views.asList(), *visible)

  @JvmStatic
  fun setVisibleViews(views: Iterable<View>, vararg visible: View) = showOnly(views, *visible)

  @JvmStatic
  fun switchVisibility(views: Array<out View>, vararg visible: View) = showOnly(views.asList(), *visible)

  /**
   * 999 stays "999"; thousands and millions get one decimal and K or M: 1234 gives "1.2K",
   * 2000000 gives "2M".
   */
  @JvmStatic
  fun formatCount(count: Int): String = formatCount(count.toLong())

  @JvmStatic
  fun formatCount(count: Long): String = when {
    count < 1_000 -> count.toString()
    count < 1_000_000 -> abbreviate(count / 1_000.0, "K")
    else -> abbreviate(count / 1_000_000.0, "M")
  }

  private fun abbreviate(value: Double, suffix: String): String {
    val tenths = Math.floor(value * 10) / 10
    val text = if (tenths % 1.0 == 0.0) tenths.toLong().toString() else String.format(Locale.US, "%.1f", tenths)
    return text + suffix
  }

  /**
   * [text] with each @username in bold and clickable; a click passes the username, without the
   * @, to [onUserClick].
   */
  @JvmStatic
  fun linkMentions(text: String?, onUserClick: (String) -> Unit, context: Context): CharSequence {
    val spannable = SpannableString(text.orEmpty())
    MENTION.findAll(spannable).forEach { match ->
      val username = match.groupValues[1]
      val start = match.range.first
      val end = match.range.last + 1
      spannable.setSpan(ClickableLinkSpan(View.OnClickListener { onUserClick(username) }), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
      spannable.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
  }

  @JvmStatic
  fun buildMentions(text: String?, onUserClick: (String) -> Unit, context: Context): CharSequence =
    linkMentions(text, onUserClick, context)

  /**
   * The drawable [drawableId], sized to the text height of [textView] so it can sit beside the
   * text as a compound drawable.
   */
  @JvmStatic
  fun getDrawable(context: Context, textView: TextView, drawableId: Int): Drawable? =
    ContextCompat.getDrawable(context, drawableId)?.also {
      val size = Math.round(textView.textSize)
      it.setBounds(0, 0, size, size)
    }

  @JvmStatic
  fun getVerifiedIcon(context: Context, textView: TextView, drawableId: Int): Drawable? =
    getDrawable(context, textView, drawableId)
}
