/*
 * Renders SettingsHeaderItem rows whose text and divider line share one colour. bind resolves
 * item.color, a colour resource id, against the row's context through ContextCompat. It then
 * applies that colour to both the text and the line's background. Rows are inflated from
 * item_settings_color by the holder's Factory.
 */
package garvitra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zenrizo.clean.presentation.settings.SettingsHeaderItem
import com.zenrizo.R
import adapter.AdapterDelegate
import settings.adapter.GenericViewHolder
import bindings.bindView

/**
 * The class token given to AdapterDelegate ties this delegate to SettingsHeaderItem.
 */
class ColorSettingsDelegate(private val inflater: LayoutInflater) : AdapterDelegate<SettingsHeaderItem>(SettingsHeaderItem::class.java) {

  override fun createViewHolder(parent: ViewGroup): GenericViewHolder<SettingsHeaderItem> {
    return ColorItemViewHolder.create(inflater, parent)
  }

  private class ColorItemViewHolder(view: View) : GenericViewHolder<SettingsHeaderItem>(view) {

    private val textView: TextView by bindView(android.R.id.text1)

    /**
     * The divider must be in item_settings_color under R.id.line.
     */
    private val lineView: View by bindView(R.id.line)

    override fun bind(item: SettingsHeaderItem) {
      // Resolved once per bind so the text and line always match; getColor throws if item.color is
      // not a colour resource.
      val color = ContextCompat.getColor(itemView.context, item.color)
      textView.setText(item.text)
      textView.setTextColor(color)
      lineView.setBackgroundColor(color)
    }

    companion object Factory {
      fun create(inflater: LayoutInflater, parent: ViewGroup): GenericViewHolder<SettingsHeaderItem> {
        val view = inflater.inflate(R.layout.item_settings_color, parent, false)
        return ColorItemViewHolder(view)
      }
    }
  }

}
