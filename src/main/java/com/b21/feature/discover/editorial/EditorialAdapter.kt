/*
 * Shows a list of Editorial items in a RecyclerView, building each holder from the item_editorial
 * layout with the shared Glide request manager and forwarding a tap on a row to the presenter's
 * openEditorial.
 */
package com.b21.feature.discover.editorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import discover.R
import app.editorial.Editorial
import app.editorial2.EditorialViewHolder

internal class EditorialAdapter(
  private val presenter: EditorialPresenter,
  private val requestManager: RequestManager
) : RecyclerView.Adapter<EditorialViewHolder>() {
  var items = emptyList<Editorial>()
    set(value) {
      // Assigning a new list redraws every row because no diff is computed, so each assignment
      // rebinds all visible holders.
      field = value
      notifyDataSetChanged()
    }

  override fun onBindViewHolder(holder: EditorialViewHolder, position: Int) {
    holder.bind(items[position]) {
      presenter.openEditorial(items[position])
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditorialViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val itemView = inflater.inflate(R.layout.item_editorial, parent, false)
    return EditorialViewHolder(itemView, requestManager)
  }

  override fun getItemCount(): Int = items.size
}
