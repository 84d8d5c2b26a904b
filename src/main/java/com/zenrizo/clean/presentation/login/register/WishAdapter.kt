/*
 * Shows a list of selectable styles and reports taps as SelectStyle intents on a shared relay.
 * DiffUtil matches rows by id and treats only the selected flag as content. A changed row
 * therefore gets a SELECTED payload, which redraws just the mask and title colour without
 * reloading the image. On touch-up the holder runs a circular reveal or hide of the mask and sends
 * the intent only when that animation ends. The holder never flips selected itself, so the new
 * state shows only after a new list arrives through setItems.
 */
package com.zenrizo.clean.presentation.login.register

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import bindings.bindView
import com.bumptech.glide.RequestManager
import com.jakewharton.rxrelay2.Relay
import kotlin.math.hypot
import com.zenrizo.R

/**
 * Each holder gets requestManager to load its image, and every tap is pushed into events.
 */
class WishAdapter(
    private val requestManager: RequestManager,
    private val events: Relay<SelectStylesFeature.SelectStylesIntent>
) : ListAdapter<SelectStylesFeature.Style, WishAdapter.WishViewHolder>(diffCallback) {

    /**
     * The ListAdapter's own list, which binding and item count read. It changes before submitList
     * tells the list's changes, so the count and the rows agree.
     */
    private val items: List<SelectStylesFeature.Style> get() = currentList

    /**
     * ListAdapter works out the diff off the main thread, so rows change only after that diff
     * finishes.
     */
    fun setItems(value: List<SelectStylesFeature.Style>) {
        submitList(value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WishViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.styleItem, parent, false)
        return WishViewHolder(view, requestManager)
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: WishViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Non-empty payloads only refresh the selection, so the image is not loaded again. With empty
     * payloads, takeUnless gives null and the elvis operator falls back to a full bind.
     */
    override fun onBindViewHolder(holder: WishViewHolder, position: Int, payloads: MutableList<Any>) {
        payloads.takeUnless { it.isEmpty() }?.forEach {
            when (it) {
                Payload.SELECTED -> holder.updateSelection(items[position])
            }
        } ?: onBindViewHolder(holder, position)
    }

    inner class WishViewHolder(
        view: View,
        private val requestManager: RequestManager
    ) : RecyclerView.ViewHolder(view), View.OnTouchListener {

        /**
         * The delegated views are resolved against this holder's itemView.
         */
        private val image: ImageView by bindView(R.id.image)
        private val selectedMask: ConstraintLayout by bindView(R.id.selectedMask)
        private val title: TextView by bindView(R.id.title)
        private val description: TextView by bindView(R.id.description)

        /**
         * Set by bind and updateSelection. The touch listener is attached only in bind, so item is
         * always set before onTouch reads it.
         */
        private lateinit var item: SelectStylesFeature.Style
        /**
         * The last animator is kept so that a new tap can cancel a reveal that is still running.
         */
        private var animator: Animator? = null

        fun bind(item: SelectStylesFeature.Style) {
            this.item = item
            selectedMask.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            title.text = item.title
            description.text = item.description
            // A placeholder colour shows while Glide loads, and the image is centre-cropped to
            // fit.
            requestManager.load(item.image)
                .placeholder(R.color.placeholder)
                .centerCrop()
                .into(image)
            itemView.setOnTouchListener(this)
        }

        /**
         * Used for SELECTED payloads. It keeps item current, so the next tap animates in the right
         * direction.
         */
        fun updateSelection(item: SelectStylesFeature.Style) {
            this.item = item
            selectedMask.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE
            if (item.selected) {
                title.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.resources,
                        R.color.selectedText, null
                    )
                )
            } else {
                title.setTextColor(
                    ResourcesCompat.getColor(
                        itemView.resources,
                        R.color.unselectedText, null
                    )
                )
            }
        }

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return when (event.action) {
                // Consuming ACTION_DOWN is needed, or the view would never receive the matching
                // ACTION_UP.
                MotionEvent.ACTION_DOWN -> {
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    // Reveal or hide the selection mask from the touch point, then report the toggled style.
                    val radius = hypot(selectedMask.width.toDouble(), selectedMask.height.toDouble()).toFloat()
                    // Cancelling an Animator still calls onAnimationEnd, so the earlier tap's
                    // intent is still sent.
                    animator?.let {
                        if (it.isStarted.or(it.isRunning)) {
                            it.cancel()
                        }
                    }
                    animator = ViewAnimationUtils.createCircularReveal(
                        /* view = */ selectedMask,
                        /* centerX = */ event.x.toInt(),
                        /* centerY = */ event.y.toInt(),
                        /* startRadius = */ if (item.selected) radius else 0.toFloat(),
                        /* endRadius = */ if (item.selected) 0.toFloat() else radius
                    )
                    animator?.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animator: Animator) {
                            // The mask is invisible while unselected, so it has to be shown before
                            // the reveal draws.
                            if (!item.selected) {
                                selectedMask.visibility = View.VISIBLE
                            }
                        }

                        override fun onAnimationEnd(animator: Animator) {
                            if (item.selected) {
                                selectedMask.visibility = View.INVISIBLE
                            }
                            // The intent goes out after the animation. The selected flag changes
                            // only when the store sends back a new list.
                            events.accept(SelectStylesFeature.SelectStylesIntent.SelectStyle(item.id))
                        }
                    })
                    animator?.start()
                    // The result of performClick becomes the return value for ACTION_UP. Calling
                    // it lets click listeners and accessibility services see the tap.
                    v.performClick()
                }

                else -> false
            }
        }
    }

    /**
     * Marks a change that affects only the selection.
     */
    private enum class Payload {
        SELECTED;
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<SelectStylesFeature.Style>() {
            override fun areItemsTheSame(
                oldItem: SelectStylesFeature.Style,
                newItem: SelectStylesFeature.Style
            ): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: SelectStylesFeature.Style,
                newItem: SelectStylesFeature.Style
            ): Boolean {
                // Only the selected flag counts as content, so a row whose other fields change
                // under the same id and selection is not rebound.
                return oldItem.selected == newItem.selected
            }

            override fun getChangePayload(
                oldItem: SelectStylesFeature.Style,
                newItem: SelectStylesFeature.Style
            ): Any? {
                // DiffUtil asks for a payload only when areContentsTheSame is false, which here
                // means the selection changed, so SELECTED is always correct.
                return Payload.SELECTED
            }
        }
    }
}
