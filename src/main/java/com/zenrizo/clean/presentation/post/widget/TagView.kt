/*
 * Overlays pooled round tag images on top of the first child. Each tag is placed at the fractional
 * x/y position stored in its `ProductTag`. `showTags` returns the current tags to `viewPool` and
 * then adds new ones, so every child from index 1 on is a tag `ImageView`. Tags can be faded in or
 * out together, and `highlightTag` scales one tag up while resetting the rest. `listener` and
 * `viewPool` must be assigned before any tags are shown. The view should already be laid out,
 * because positions are computed from its current width and height.
 */
package com.zenrizo.clean.presentation.post.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import app.pool.ObjectPool
import com.zenrizo.R
import userline.data.ProductTag
import androidx.core.graphics.drawable.DrawableCompat

class TagView(context: Context, attrs: AttributeSet): FrameLayout(context, attrs) {

    private val tagPadding = resources.getDimensionPixelSize(R.dimen.tagPadding)

    private val tagSize = resources.getDimensionPixelSize(R.dimen.tagSize)

    private var currentAnimator: Animator? = null

     lateinit var listener: OnTagClickListener

     lateinit var viewPool: ObjectPool<ImageView>

    private val requestManager = Glide.with(this)

    private var tagsVisible = true

    /**
     * Returns the first tag child and its id, or a null view when only the first child is present.
     */
    fun getTagView(): Pair<View?, String> {
        return if (childCount > 1) {
            val view = getChildAt(1)
            return Pair(view, view.getTag(R.id.tagIdKey) as String)
        } else Pair<View?, String>(null, "")
    }

    fun getTagsVisibility(): Boolean {
        return tagsVisible
    }

    /**
     * The flag is stored even when there are no tags to animate.
     */
    fun setTagsVisibility(value: Boolean) {
        if (value != tagsVisible) {
            tagsVisible = value
            val count = childCount
            if (count <= 1) return
            val alpha = if (value) 1f else 0f
            val interpolator = if (value) DecelerateInterpolator() else AccelerateInterpolator()
            val animatorSet = AnimatorSet()
            for (i in 1 until count) {
                val view = getChildAt(i)
                val holder = PropertyValuesHolder.ofFloat(View.ALPHA, alpha)
                val animator = ObjectAnimator.ofPropertyValuesHolder(view, holder)
                animator.interpolator = interpolator
                // Showing makes a view VISIBLE as the fade starts. Hiding sets it INVISIBLE only
                // after the fade ends, so hidden tags stop receiving touches.
                animator.addListener(VisibilityAnimatorListener(value, view))
                // Each animator is added with no ordering, so all tags fade at the same time.
                animatorSet.play(animator)
            }
            animatorSet.start()
        }
    }

    private fun addTag(tag: ProductTag) {
        // Pooled views may keep alpha, scale or visibility from earlier animations, which is why
        // they are reset below.
        val tagView = viewPool.pop() ?: createTagView()

        tagView.visibility = View.VISIBLE
        tagView.alpha = 1.0f
        tagView.scaleX = 1.0f
        tagView.scaleY = 1.0f

        // Reads the tinted placeholder stored by `createTagView`, so every view in the pool must
        // have come from there.
        val tagDrawable = tagView.getTag(R.id.tagDrawableKey) as Drawable
        // The tinted drawable shows while the tag image loads and stays if loading fails.
        DrawableCompat.setTint(tagDrawable, (tag.color.argb))

        requestManager.load(tag.color.url)
            .placeholder(tagDrawable)
            .error(tagDrawable)
            .centerCrop()
            .into(tagView)

        tagView.setOnClickListener { listener.onTagClick(tag.tagId) }
        // The tag is centred on the fractional point. For example, x 0.5, width 1000 and `tagSize`
        // 48 give 500 − 24 = 476.
        tagView.translationX = tag.position_x.toFloat() * width - tagSize / 2f
        tagView.translationY = tag.position_y.toFloat() * height - tagSize / 2f

        // `highlightTag` and `getTagView` match tags by this id.
        tagView.setTag(R.id.tagIdKey, tag.tagId)

        addView(tagView, tagSize, tagSize)
    }

    /**
     * Animates from the current scale to the target with a bounce, so calling it repeatedly never
     * jumps.
     */
    private fun createScaleAnimator(view: View, scale: Float): Animator {
        val xAnimator = ObjectAnimator.ofFloat(view, "scaleX", scale)
        val yAnimator = ObjectAnimator.ofFloat(view, "scaleY", scale)
        val set = AnimatorSet()
        set.playTogether(xAnimator, yAnimator)
        set.interpolator = BounceInterpolator()
        return set
    }

    private fun createTagView(): ImageView {
        val view = ImageView(context)
        // `mutate` gives this view its own drawable state, so tinting one tag does not recolour
        // the others.
        val drawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(view.context, R.drawable.tagPlaceholder)!!
        val wrappedDrawable = DrawableCompat.wrap(drawable).also { it.mutate() }
        view.setTag(R.id.tagDrawableKey, wrappedDrawable)
        view.setPadding(tagPadding, tagPadding, tagPadding, tagPadding)
        // Centring the pivot makes the highlight scale grow around the tag's middle.
        view.pivotX = tagSize / 2f
        view.pivotY = tagSize / 2f
        view.elevation = view.resources.getDimension(R.dimen.tagElevation)
        // The oval outline shapes the elevation shadow to the padded circle.
        view.outlineProvider = OvalOutlineProvider()
        return view
    }

    fun highlightTag(tagId: String) {
        // Cancelling first stops an unfinished highlight from fighting the new one.
        currentAnimator?.cancel()
        val count = childCount
        if (count > 1) {
            currentAnimator = AnimatorSet().apply {
                playTogether(
                    (1..count).map { i ->
                        val currentView = getChildAt(i - 1)
                        if (tagId == currentView.getTag(R.id.tagIdKey)) {
                            createScaleAnimator(currentView, 1.25f)
                        } else {
                            createScaleAnimator(currentView, 1f)
                        }
                    }
                )
                start()
            }
        }
    }

    fun showTags(tag: List<ProductTag>) {
        recycleViews()
        for (t in tag) {
            addTag(t)
        }
    }

    // Every child after the first one is a tag view taken from the pool.
    fun recycleViews() {
        // Always removes index 1 until only the first child remains. Each view is pushed to the
        // pool before it is detached.
        while (childCount > 1) {
            val tagView = getChildAt(1) as ImageView
            viewPool.push(tagView)
            removeViewAt(1)
        }
    }

    class OvalOutlineProvider : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            val width = view.width
            val height = view.height
            // The oval covers only the area inside the padding.
            outline.setOval(
                view.paddingLeft,
                view.paddingTop,
                width - view.paddingRight,
                height - view.paddingBottom
            )
        }
    }

    /**
     * Toggles visibility at the start or end of an animation, depending on whether the view is
     * being shown or hidden.
     */
    class VisibilityAnimatorListener(private val visible: Boolean, private val view: View) :
        AnimatorListenerAdapter() {

        override fun onAnimationStart(animation: Animator) {
            if (visible) view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!visible) view.visibility = View.INVISIBLE
        }
    }

    interface OnTagClickListener {
        fun onTagClick(tagId: String)
    }

}
