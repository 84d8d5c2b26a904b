/*
 * Binds a list of AnimationViewModel items to rows inflated from item_cynozo_animation and reports
 * row taps to an AnimationClickListener. setAnimations replaces the whole list and redraws every
 * row. Each bind fills in the name, sets the activated state from isSelected, shows or hides the
 * new label, and picks a preview drawable by matching previewPath.
 */
package com.zenrizo.clean.presentation.post.cynozo.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cynozo.model.AnimationViewModel
import resources.R

class AnimationsAdapter(private val listener: AnimationClickListener) :
    RecyclerView.Adapter<AnimationsAdapter.AnimationViewHolder>() {

    /**
     * Starts empty, so getItemCount returns 0 until setAnimations is first called; the list passed
     * in is held directly.
     */
    private var animations: List<AnimationViewModel> = emptyList()

    override fun onBindViewHolder(holder: AnimationViewHolder, position: Int) {
        holder.bind(animations[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnimationViewHolder {
        return AnimationViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_cynozo_animation, parent, false)
        )
    }

    /**
     * Refreshes in full through notifyDataSetChanged, so a change of selection only shows once the
     * whole list is passed again.
     */
    fun setAnimations(newAnimationList: List<AnimationViewModel>) {
        animations = newAnimationList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return animations.size
    }

    inner class AnimationViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Looked up on each access rather than cached; the !! throws if the inflated row lacks
         * this id.
         */
        private val animationName: TextView
            get() = itemView.findViewById<TextView>(R.id.animation_name)!!

        private val textNew: TextView
            get() = itemView.findViewById<TextView>(R.id.text_new)!!

        private val previewImage: ImageView
            get() = itemView.findViewById<ImageView>(R.id.preview_image)!!

        fun bind(animationViewModel: AnimationViewModel, listener: AnimationClickListener) {
            // The click listener is set again on every bind, so a recycled row reports the item it
            // shows now, not the one it showed before.
            itemView.setOnClickListener {
                listener.onAnimationClick(animationViewModel)
            }
            animationName.text = animationViewModel.cynozoAnimation.name
            itemView.isActivated = animationViewModel.isSelected
            textNew.visibility = if (animationViewModel.cynozoAnimation.isNew) View.VISIBLE else View.GONE

            previewImage.setImageResource(
                when {
                    // The checks run in order and use substring matching, so a path such as
                    // "x/basic_preview.json" maps to basic_preview. A path matching none of the
                    // five keys throws RuntimeException while the row is bound.
                    animationViewModel.cynozoAnimation.previewPath.contains("flores_preview") -> R.drawable.flores_preview
                    animationViewModel.cynozoAnimation.previewPath.contains("on_fire_preview") -> R.drawable.on_fire_preview
                    animationViewModel.cynozoAnimation.previewPath.contains("pearly_preview") -> R.drawable.pearly_preview
                    animationViewModel.cynozoAnimation.previewPath.contains("white_frame_preview") -> R.drawable.white_frame_preview
                    animationViewModel.cynozoAnimation.previewPath.contains("basic_preview") -> R.drawable.basic_preview
                    else -> throw RuntimeException("Unknown " + animationViewModel.cynozoAnimation.previewPath)
                }
            )
        }
    }

    interface AnimationClickListener {
        fun onAnimationClick(animationViewModel: AnimationViewModel)
    }
}
