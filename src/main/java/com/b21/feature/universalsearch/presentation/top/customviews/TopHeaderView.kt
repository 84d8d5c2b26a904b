/*
 * Card that shows a title and a row of rounded thumbnails loaded with Glide, as many as fit the
 * container's width. bind clears old thumbnails and any layout listener still pending from an
 * earlier bind, then sets the click action. If the view is laid out with no layout requested, bind
 * fills the row at once; otherwise it defers the same work to the next layout change.
 * pendingLayoutListener lets a rebind cancel a deferred fill, so an older bind cannot draw after a
 * newer one.
 */
package com.b21.feature.universalsearch.presentation.top.customviews

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import app.common.core.ui.R
import bindings.bindView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import androidx.core.view.ViewCompat
import kotlin.math.min
import kotlin.math.roundToInt

class TopHeaderView: CardView{

    private val topTitle: TextView by bindView(R.id.viewTopHeaderTitle)
    private val topContainer: LinearLayoutCompat by bindView(R.id.viewtopHeaderContainer)
    /**
     * Holds the last deferred listener until it runs or a later bind removes it; null when nothing
     * is pending.
     */
    private var pendingLayoutListener: View.OnLayoutChangeListener? = null

    constructor(context: Context) : super(context) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflateLayout(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout(context)
    }

    data class TopHeaderViewData(
        val title: String,
        val images: List<String>
    )

    private fun inflateLayout(context: Context){
        /**
         * attachToRoot is true, so the layout's views become children of this card.
         */
        LayoutInflater.from(context).inflate(R.layout.view_top_header, this, true)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(requestManager: RequestManager, data: TopHeaderViewData, clickAction: () -> Unit, imageSize: Int, imageSpacing: Int){
        topContainer.removeAllViews()
        // A listener from an earlier bind that never got a layout pass is removed here, so its
        // older data cannot fill the row.
        pendingLayoutListener?.let { removeOnLayoutChangeListener(it) }
        pendingLayoutListener = null

        this.setOnClickListener {
            clickAction.invoke()
        }

        // The number of images depends on the container width, so wait for a layout pass if needed
        if (ViewCompat.isLaidOut(this) && !this.isLayoutRequested) {
            // Integer division drops a partial slot: a 500 px container with 100 px images and 20
            // px spacing gives 500 / 120 = 4. If imageSize plus imageSpacing is zero, this throws
            // ArithmeticException.
            val imageCount = topContainer.width / (imageSize + imageSpacing)
            topTitle.text = data.title

            // min caps the count at the number of URLs, so a short list leaves slots empty, and a
            // width that fits no slot shows no images.
            for (i in 0 until min(imageCount, data.images.size)) {
                val image = ImageView(context)
                val params = LinearLayoutCompat.LayoutParams(
                    imageSize,
                    imageSize
                )

                // Each image carries its spacing as an end margin, so the slot width used in the
                // count matches the space it takes.
                params.marginEnd = imageSpacing
                image.layoutParams = params

                // The image is cropped to fill the square, then given 4 dp corners; the
                // placeholder shows until loading finishes.
                requestManager
                    .load(data.images[i])
                    .placeholder(R.drawable.rounded_image)
                    .transform(
                        CenterCrop(),
                        MultiTransformation(RoundedCorners(dpToPx(4)))
                    )
                    .into(image)

                topContainer.addView(image)
            }

        } else {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself on its first call, so the row is filled only
                    // once, and it clears the pending reference.
                    v.removeOnLayoutChangeListener(this)
                    pendingLayoutListener = null
                    val imageCount = topContainer.width / (imageSize + imageSpacing)
                    topTitle.text = data.title
                    for (i in 0 until min(imageCount, data.images.size)) {
                        val image = ImageView(context)
                        val params = LinearLayoutCompat.LayoutParams(
                            imageSize,
                            imageSize
                        )

                        params.marginEnd = imageSpacing
                        image.layoutParams = params

                        requestManager
                            .load(data.images[i])
                            .placeholder(R.drawable.rounded_image)
                            .transform(
                                CenterCrop(),
                                MultiTransformation(RoundedCorners(dpToPx(4)))
                            )
                            .into(image)

                        topContainer.addView(image)
                    }
                }
            }.also { pendingLayoutListener = it })
        }
    }

    private fun dpToPx(dp: Int): Int {
        val r: Resources = context.resources
        // Scales by screen density and rounds: 4 dp at density 2.75 gives 11 px.
        return (dp * r.displayMetrics.density).roundToInt()
    }
}
