/*
 * Fits the settings list to one delegate per item class. isForViewType claims a position whose
 * item is an instance of type, onCreateViewHolder hands off to createViewHolder, and
 * onBindViewHolder casts both the holder and the item back to T.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenrizo.clean.presentation.settings.SettingsScreen.SettingsScreenItem
import settings.adapter.GenericViewHolder

/**
 * One row kind of the settings list: it takes the items of [type] and binds them through a
 * [GenericViewHolder].
 */
abstract class AdapterDelegate<T : SettingsScreenItem>(private val type: Class<T>) :
    com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<SettingsScreenItem>>() {

  abstract fun createViewHolder(parent: ViewGroup): GenericViewHolder<T>

  override fun isForViewType(items: List<SettingsScreenItem>, position: Int): Boolean =
      type.isInstance(items[position])

  override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

  /**
   * payloads are ignored, so a partial update rebinds the whole row.
   */
  @Suppress("UNCHECKED_CAST")
  override fun onBindViewHolder(items: List<SettingsScreenItem>, position: Int,
      holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    (holder as GenericViewHolder<T>).bind(type.cast(items[position])!!)
  }
}
