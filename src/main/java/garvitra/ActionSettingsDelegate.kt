/*
 * Renders SettingsButtonItem rows. createViewHolder goes through the holder's Factory, which
 * inflates item_settings_action. bind then puts the item's text in the row and makes a tap on the
 * whole row run the item's callback. The clicked view is passed along to notifyClick, but only the
 * callback is used.
 */
package garvitra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrizo.clean.presentation.settings.SettingsButtonItem
import com.zenrizo.R
import adapter.AdapterDelegate
import settings.adapter.GenericViewHolder
import bindings.bindView

/**
 * The class token given to AdapterDelegate ties this delegate to SettingsButtonItem.
 */
class ActionSettingsDelegate(private val inflater: LayoutInflater) : AdapterDelegate<SettingsButtonItem>(SettingsButtonItem::class.java) {

  override fun createViewHolder(parent: ViewGroup): GenericViewHolder<SettingsButtonItem> {
    return ActionItemViewHolder.create(inflater, parent)
  }

  private class ActionItemViewHolder(view: View) : GenericViewHolder<SettingsButtonItem>(view) {

    /**
     * Bound to the view with id android.R.id.text1, so item_settings_action must contain a
     * TextView with that id.
     */
    private val textView: TextView by bindView(android.R.id.text1)

    override fun bind(item: SettingsButtonItem) {
      textView.setText(item.text)
      // setOnClickListener replaces the previous listener on each bind, so a reused row always
      // runs the callback of the item it now shows.
      itemView.setOnClickListener { notifyClick(item, it) }
    }

    private fun notifyClick(item: SettingsButtonItem, v: View) {
      item.callback.invoke()
    }

    companion object Factory {
      fun create(inflater: LayoutInflater, parent: ViewGroup): GenericViewHolder<SettingsButtonItem> {
        // attachToRoot is false, so the view is not added to parent here; parent only supplies the
        // layout params.
        val view = inflater.inflate(R.layout.item_settings_action, parent, false)
        return ActionItemViewHolder(view)
      }
    }
  }
}
