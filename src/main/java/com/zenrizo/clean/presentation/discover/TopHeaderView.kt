/*
 * A card that shows a title above one row of images, holding as many images as fit the row's
 * width. Each bind clears the old images and cancels any pending layout listener, then sets the
 * click action. If the view already has a settled layout, the row is filled at once; otherwise the
 * same work waits for a one-shot layout-change listener. That listener is kept in
 * pendingLayoutListener so a later bind can drop it before it runs with stale data.
 */
package com.zenrizo.clean.presentation.discover

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import bindings.bindView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import kotlin.math.min
import kotlin.math.roundToInt
import com.zenrizo.R
import com.bumptech.glide.load.MultiTransformation

class TopHeaderView(context: Context, attrs: AttributeSet) :
        CardView(context, attrs) {

    private val topTitle: TextView by bindView(R.id.topTitle)
    private val topContainer: LinearLayoutCompat by bindView(R.id.topContainer)
    private var pendingLayoutListener: View.OnLayoutChangeListener? = null

    init {
        inflateLayout(context)
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel; for example 4 dp at
     * density 2.75 gives 11 px.
     */
    private fun dpToPx(dp: Int): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale).roundToInt()
    }

    /**
     * Attaching to this card makes the inflated views its children, which the bindView fields then
     * find; width matches the parent and height wraps content.
     */
    private fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.topHeader, this, true)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Bind can run repeatedly: clearing the children and the old listener first keeps two binds
     * from stacking their images, and each call replaces the click listener.
     */
    fun bind(requestManager: RequestManager, data: TopHeaderViewData, clickAction: () -> Unit, imageSize: Int, imageMargin: Int) {
        topContainer.removeAllViews()
        pendingLayoutListener?.let { removeOnLayoutChangeListener(it) }
        pendingLayoutListener = null
        setOnClickListener {
            clickAction()
        }
        // A laid-out view with no pending layout request has a current topContainer.width; before
        // that the width may be zero or stale.
        if(this.isLaidOut && !this.isLayoutRequested) {
            // Whole image slots that fit, each slot being size plus end margin; width 1000, size
            // 150 and margin 16 give 1000 / 166 = 6, and min with the list size caps this, so 3
            // images show 3.
            val imageCount = topContainer.width / (imageSize + imageMargin)
            topTitle.text = data.title
            for (position in 0 until min(imageCount, data.images.size)) {
                val imageView = ImageView(context)
                val params = LinearLayoutCompat.LayoutParams(imageSize, imageSize)
                params.marginEnd = imageMargin
                imageView.layoutParams = params
                requestManager.load(data.images[position])
                        .placeholder(R.drawable.imagePlaceholder)
                        .transform(CenterCrop(), MultiTransformation(RoundedCorners(dpToPx(4))))
                        .into(imageView)
                topContainer.addView(imageView)
            }
        }
        else {
            // The container width is only known once the view has been laid out
            val listener = object: View.OnLayoutChangeListener {
                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    // Removing itself first makes this run once, so later relayouts do not append
                    // more images.
                    v.removeOnLayoutChangeListener(this)
                    val imageCount = topContainer.width / (imageSize + imageMargin)
                    topTitle.text = data.title
                    for (position in 0 until min(imageCount, data.images.size)) {
                        val imageView = ImageView(context)
                        val params = LinearLayoutCompat.LayoutParams(imageSize, imageSize)
                        params.marginEnd = imageMargin
                        imageView.layoutParams = params
                        requestManager.load(data.images[position])
                                .placeholder(R.drawable.imagePlaceholder)
                                .transform(CenterCrop(), MultiTransformation(RoundedCorners(dpToPx(4))))
                                .into(imageView)
                        topContainer.addView(imageView)
                    }
                }
            }
            // Remembered so the next bind can remove it if no layout happened in between.
            pendingLayoutListener = listener
            addOnLayoutChangeListener(listener)
        }

    }

    /**
     * Image strings are passed to RequestManager.load in list order, so the earliest entries are
     * the ones shown.
     */
    data class TopHeaderViewData(
            val title: String,
            val images: List<String>
    )
}
