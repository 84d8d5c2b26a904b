package garvitra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenrizo.clean.presentation.settings.SettingsButtonItem as ActionItem
import com.zenrizo.R.layout as LayoutIds
import adapter.AdapterDelegate
import settings.adapter.GenericViewHolder
import bindings.bindView

/**
 * The class token given to AdapterDelegate ties this delegate to ActionItem.
 */
class ActionSettingsDelegate(private val inflater: LayoutInflater) : AdapterDelegate<ActionItem>(ActionItem::class.java) {

  override fun createViewHolder(parent: ViewGroup): GenericViewHolder<ActionItem> {
    return ActionItemViewHolder.create(inflater, parent)
  }

  private class ActionItemViewHolder(view: View) : GenericViewHolder<ActionItem>(view) {

    private val textView: TextView by bindView(android.R.id.text1)

    override fun bind(item: ActionItem) {
      textView.setText(item.text)
      // Set again on every bind so a recycled row fires the current item's callback.
      itemView.setOnClickListener { notifyClick(item, it) }
    }

    private fun notifyClick(item: ActionItem, v: View) {
      item.callback.invoke()
    }

    companion object Factory {
      fun create(inflater: LayoutInflater, parent: ViewGroup): GenericViewHolder<ActionItem> {
        // attachToRoot is false: the parent only supplies layout params, and the adapter adds the
        // view later.
        val view = inflater.inflate(LayoutIds.item_settings_action, parent, false)
        return ActionItemViewHolder(view)
      }
    }
  }
}
