/*
 * Compact highlight card: the constructors inflate view_small_highlight into this ConstraintLayout
 * and size it to full width, and bind then shows the title, loads the image with Glide and
 * installs a click handler. The title and image fields are delegated to bindView lookups, and
 * every constructor inflates the layout before returning.
 */
package com.zenrizo.clean.presentation.feed.highlights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenrizo.feed.R
import bindings.bindView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class SmallHighlightView : ConstraintLayout {

    private val titleText: TextView by bindView(R.id.tv_highlight_title)
    private val image: ImageView by bindView(R.id.iv_highlight_image)
    /**
     * Created once per view during property initialization, before any constructor body runs, so
     * repeated bind calls reuse this request manager.
     */
    private val requestManager: RequestManager = Glide.with(this)

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_small_highlight, this, true)
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }

    fun bind(data: HighlightItem, clickAction: () -> Unit) {
        titleText.text = data.title()
        // Glide replaces any earlier request on the same ImageView, so a rebound card shows only
        // the latest image; one gradient drawable serves both while loading and when loading
        // fails.
        requestManager.load(data.imageUrl())
                .centerCrop()
                .placeholder(R.drawable.bg_gradient_black_reversed)
                .error(R.drawable.bg_gradient_black_reversed)
                .into(image)

        // A fresh listener replaces the previous one on each bind, so only the most recent
        // clickAction fires.
        setOnClickListener(ClickActionListener(clickAction))
    }

    /**
     * Adapts the lambda to OnClickListener and ignores which view was clicked.
     */
    private class ClickActionListener(private val clickAction: () -> Unit) : View.OnClickListener {
        override fun onClick(v: View?) {
            clickAction()
        }

    }
}
