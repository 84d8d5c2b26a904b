/*
 * Renders one closet row in a RecyclerView. It picks a display title, sets the visibility of the
 * progress bar, unsave button and suggested label from the item's load status and its saved and
 * suggested flags, and loads the image with Glide using center-crop and 4dp rounded corners. bind
 * reassigns both click listeners on every call, so a recycled holder reports the closet it
 * currently shows. Clicking an unsaved row, or clicking unsave, switches the row to loading and
 * sends a ClosetClickEvent to the ClosetItemListener. The row stays in loading until a bind with
 * DEFAULT status resets it.
 */
package com.zenrizo.clean.presentation.closet

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.closet.SavedCloset
import app.closet.injection.ClosetItem
import app.closet.injection.ClosetLoadStatus
import com.zenrizo.clean.presentation.closet.ClosetItemAdapter.ClosetItemListener
import com.bumptech.glide.RequestManager
import com.zenrizo.R
import com.bumptech.glide.load.MultiTransformation
import bindings.bindView
import kotlin.math.roundToInt

class ClosetViewHolder(itemView: View, private val requestManager: RequestManager) : RecyclerView.ViewHolder(itemView) {

  private val titleView: TextView by bindView(R.id.title)
  private val suggestedView: TextView by bindView(R.id.suggestedText)
  private val unsaveBtn: Button by bindView(R.id.unsaveButton)
  private val imageView: ImageView by bindView(R.id.image)
  private val progress: ContentLoadingProgressBar by bindView(R.id.progress)

  fun bind(item: ClosetItem, listener: ClosetItemListener) {
    val closet = item.closet
    // Suggested closets show the string resource named after their title, if there is one
    val title = if (closet.isSuggested) {
      try {
        // Builds the resource name from the title, so "Summer Looks" looks up "summer_looks" in
        // this package's strings.
        val stringId = itemView.context.resources.getIdentifier(
            closet.title.lowercase(java.util.Locale.getDefault()).replace(" ", "_"), "string", itemView.context.packageName)
        // getIdentifier returns 0 when there is no match, and getString(0) throws
        // NotFoundException, which falls back to the raw title.
        itemView.context.getString(stringId)
      } catch (e: Resources.NotFoundException) {
        closet.title
      }
    } else {
      closet.title
    }
    titleView.text = title
    when (item.status) {
      ClosetLoadStatus.DEFAULT -> {
        progress.visibility = View.GONE
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between saved and unsaved rows.
        unsaveBtn.visibility = if (closet.isSaved) View.VISIBLE else View.INVISIBLE
        suggestedView.visibility = if (closet.isSuggested && !closet.isSaved) View.VISIBLE else View.GONE
      }
      ClosetLoadStatus.LOADING -> {
        showLoading()
      }
      else -> {
      }
    }
    requestManager.load(closet.img)
        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(),
            MultiTransformation(com.bumptech.glide.load.resource.bitmap.RoundedCorners(itemView.context.dpToPx(4))))
        .placeholder(R.drawable.closetPlaceholder)
        .error(R.drawable.closetPlaceholder)
        .into(imageView)
    itemView.setOnClickListener { _ -> onSaveClick(closet, title, listener) }
    unsaveBtn.setOnClickListener { _ -> onUnsaveClick(closet, listener) }
  }

  private fun onSaveClick(closet: SavedCloset, title: String, listener: ClosetItemListener) {
    val event: com.zenrizo.clean.presentation.closet.ClosetClickEvent = if (closet.isSuggested) {
      ClosetClickEvent.SuggestedClicked(closet.id, closet.isPrivate, title, closet.color)
    } else {
      ClosetClickEvent.SaveClicked(closet.id, closet.title)
    }
    // Clicking an already saved row does nothing; it can only be removed through the unsave
    // button.
    if (!closet.isSaved) {
      showLoading()
      listener.onItemClick(event)
    }
  }

  private fun showLoading() {
    progress.visibility = View.VISIBLE
    suggestedView.visibility = View.GONE
    unsaveBtn.visibility = View.INVISIBLE
  }

  private fun onUnsaveClick(closet: SavedCloset, listener: ClosetItemListener) {
    listener.onItemClick(ClosetClickEvent.UnsaveClicked(closet.id, closet.title))
    showLoading()
  }

  /**
   * Scales by screen density and rounds, so 4dp at density 2.75 becomes 11px.
   */
  private fun Context.dpToPx(dp: Int): Int = getResources().getDisplayMetrics().density.times(dp).roundToInt()
}
