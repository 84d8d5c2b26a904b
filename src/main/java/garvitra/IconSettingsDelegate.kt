package garvitra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zenrizo.clean.presentation.settings.SettingsActionItem
import com.zenrizo.R
import adapter.AdapterDelegate
import settings.adapter.GenericViewHolder
import bindings.bindView

/**
 * Renders SettingsActionItem rows that have an icon, a title and a subtitle, inflated from
 * item_settings_icon. All three come from resource ids on the item. A tap anywhere on the row runs
 * the item's callback, and the listener is replaced on every bind.
 */
class IconSettingsDelegate(private val inflater: LayoutInflater) : AdapterDelegate<SettingsActionItem>(SettingsActionItem::class.java) {

  override fun createViewHolder(parent: ViewGroup): GenericViewHolder<SettingsActionItem> {
    return IconItemViewHolder.create(inflater, parent)
  }

  private class IconItemViewHolder(view: View) : GenericViewHolder<SettingsActionItem>(view) {

    /**
     * The layout must supply android.R.id.icon, text1 and text2 for these three views.
     */
    private val iconView: ImageView by bindView(android.R.id.icon)
    private val titleView: TextView by bindView(android.R.id.text1)
    private val subtitleView: TextView by bindView(android.R.id.text2)

    override fun bind(item: SettingsActionItem) {
      iconView.setImageResource(item.iconRes)
      // titleRes and subtitleRes are string resource ids; setText(Int) throws if either does not
      // resolve.
      titleView.setText(item.titleRes)
      subtitleView.setText(item.subtitleRes)
      // Rebinding replaces the listener, so a reused row calls only its current item's callback.
      itemView.setOnClickListener { notifyClick(item, it) }
    }

    private fun notifyClick(item: SettingsActionItem, v: View) {
      item.callback.invoke()
    }

    companion object Factory {
      fun create(inflater: LayoutInflater, parent: ViewGroup): GenericViewHolder<SettingsActionItem> {
        val view = inflater.inflate(R.layout.item_settings_icon, parent, false)
        return IconItemViewHolder(view)
      }
    }
  }

}
