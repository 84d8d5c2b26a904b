/*
 * Renders SettingsLogoutItem rows from the item_settings_toggle layout. Each row shows the item's
 * text, and a tap on the row runs the item's callback. No toggle state is read or shown; bind sets
 * only the text and the click listener.
 */
package garvitra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrizo.clean.presentation.settings.SettingsLogoutItem
import com.zenrizo.R
import adapter.AdapterDelegate
import settings.adapter.GenericViewHolder
import bindings.bindView

/**
 * The class token given to AdapterDelegate ties this delegate to SettingsLogoutItem.
 */
class ToggleSettingsDelegate(private val inflater: LayoutInflater) : AdapterDelegate<SettingsLogoutItem>(SettingsLogoutItem::class.java) {

  override fun createViewHolder(parent: ViewGroup): GenericViewHolder<SettingsLogoutItem> {
    return ToggleItemViewHolder.create(inflater, parent)
  }

  private class ToggleItemViewHolder(view: View) : GenericViewHolder<SettingsLogoutItem>(view) {
    private val textView: TextView by bindView(android.R.id.text1)

    override fun bind(item: SettingsLogoutItem) {
      textView.setText(item.text)
      // The listener is set again on each bind, so a reused row never keeps a previous item's
      // callback.
      itemView.setOnClickListener { notifyClick(item, it) }
    }

    private fun notifyClick(item: SettingsLogoutItem, v: View) {
      item.callback.invoke()
    }

    companion object Factory {
      fun create(inflater: LayoutInflater, parent: ViewGroup): GenericViewHolder<SettingsLogoutItem> {
        // attachToRoot is false, so parent only supplies the layout params and does not receive
        // the view.
        val view = inflater.inflate(R.layout.item_settings_toggle, parent, false)
        return ToggleItemViewHolder(view)
      }
    }
  }
}
