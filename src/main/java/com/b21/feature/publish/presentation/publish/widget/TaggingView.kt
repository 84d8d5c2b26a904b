/*
 * Shows product tags as tinted icons over an image, placed by fractions of the view's width and
 * height, and lets the user focus, recolor, drag and remove them. The productTags list is the
 * model: each entry's tagId is also the view tag of its ImageView icon, so refreshIcon and
 * findTagView locate icons by that id or create them. Pixel positions need a measured size, so
 * each entry point that places icons either runs at once or waits one layout pass through a
 * listener that removes itself after one call. Tapping an icon opens a dimmed dialog with an arrow
 * above or below it, which fades out after three seconds unless the timer is restarted.
 * Long-pressing or scrolling starts a platform drag whose drop writes new fractions back into the
 * list, and the list is saved to a Bundle beside the superclass state.
 */
package com.b21.feature.publish.presentation.publish.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.DragEvent
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import bindings.bindView
import bindings.bindViews
import userline.data.ProductTag as DataProductTag
import publish.post.EditTag
import com.zenrizo.R
import app.share.model.Product
import java.util.Random
import java.util.UUID
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.ReadOnlyProperty

class TaggingView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    interface TagMoveListener {
        fun onTagMoved(x: Float, y: Float, index: Int)
    }

    /**
     * Receives tag moves; nothing in this class calls it.
     */
    var listener: TagMoveListener? = null

    private val iconPadding = resources.getDimensionPixelSize(R.dimen.iconPadding)
    private val iconSize = resources.getDimensionPixelSize(R.dimen.iconSize)
    /**
     * Radius of the drawable area inside the icon's padding, used to keep dropped icons inside the
     * view. For example, iconSize 48 and iconPadding 8 give (48 - 16) / 2 = 16.
     */
    private val iconRadius = (iconSize - iconPadding * 2) / 2f

    private val dialogGap = resources.getDimensionPixelSize(R.dimen.dialogGap)

    private val dialogWidth = resources.getDimension(R.dimen.dialogWidth)
    private val dialogHeight = resources.getDimension(R.dimen.dialogHeight)

    private val arrowWidth = resources.getDimension(R.dimen.arrowWidth)
    private val arrowHeight = resources.getDimension(R.dimen.arrowHeight)

    internal val random = Random()
    /**
     * Indexed by the color argument of addTag, so that argument must lie in 0 until colors.size.
     */
    internal val colors = TagColor.values()

    /**
     * Each delegate binds one child id, and the properties below read the child views through
     * them.
     */
    private val dimmingDelegate: ReadOnlyProperty<View, View> =
        bindView(R.id.dimming)
    private val dialogContainerDelegate: ReadOnlyProperty<View, View> =
        bindView(R.id.dialogContainer)
    private val dialogTagDelegate: ReadOnlyProperty<View, View> =
        bindView(R.id.dialogTag)
    private val dialogArrowDelegate: ReadOnlyProperty<View, ImageView> =
        bindView(R.id.dialogArrow)
    private val dialogDelegate: ReadOnlyProperty<View, LinearLayout> =
        bindView(R.id.dialog)
    private val dialogButtonsDelegate: ReadOnlyProperty<View, View> =
        bindView(R.id.dialogButtons)
    /**
     * Six color buttons; onColorButtonClick maps each of these ids to a TagColor and throws on any
     * other id.
     */
    private val colorButtonsDelegate: ReadOnlyProperty<View, List<View>> =
        bindViews(
            R.id.blueButton, R.id.yellowButton,
            R.id.redButton, R.id.greenButton,
            R.id.whiteButton, R.id.blackButton
        )
    private val dialogBrandNameDelegate: ReadOnlyProperty<View, TextView> =
        bindView(R.id.dialogBrandName)
    private val dialogProductNameDelegate: ReadOnlyProperty<View, TextView> =
        bindView(R.id.dialogProductName)

    private val dimming by dimmingDelegate
    private val dialogContainer by dialogContainerDelegate
    private val dialogTag by dialogTagDelegate
    private val dialogArrow by dialogArrowDelegate
    private val dialog by dialogDelegate
    private val dialogButtons by dialogButtonsDelegate
    private val colorButtons by colorButtonsDelegate
    private val dialogBrandName by dialogBrandNameDelegate
    private val dialogProductName by dialogProductNameDelegate

    private val touchDetector = GestureDetector(context, TapGestureListener(this))

    /**
     * Model for all tags, in insertion order; icons are found by matching their view tag against
     * each entry's tagId.
     */
    private val productTags = mutableListOf<ProductTag>()
    /**
     * A single Runnable instance, so removeCallbacks can cancel the pending auto-hide before a new
     * one is posted.
     */
    private val hideDialogTask = Runnable { hideDialog() }
    val tagCount: Int get() = productTags.size
    /**
     * Builds a fresh EditTag list from the current model on every read.
     */
    val tags: List<EditTag>
        get() = productTags.map { t -> t.toEditTag() }

    /**
     * Each incoming tag gets a new random UUID as its on-screen id, and its own id is kept as
     * originalId so removeTag can return it. Icons are refreshed only after layout, because
     * positions are stored as fractions.
     */
    fun addTags(tags: List<DataProductTag>) {
        tags.forEach { t ->
            productTags.add(
                ProductTag(
                    tagId = UUID.randomUUID().toString(),
                    posX = t.positionX,
                    posY = t.positionY,
                    color = TagColor.fromCode(t.color),
                    product = Product(t.product),
                    originalId = t.tagId
                )
            )
        }

        // Before the first layout, or while a layout is pending, width and height are stale. A
        // one-shot listener waits for the next layout and uses the measured size instead.
        if (!this.isLaidOut || this.isLayoutRequested) {
            this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)
                    // Posted rather than run directly, so icons are placed after the current
                    // layout pass finishes.
                    scheduleRefresh(width, height)
                }
            })
        } else {
            scheduleRefresh(width, height)
        }
    }

    /**
     * Unlike addTags, the caller supplies the on-screen id, and only the new tag's icon is created
     * and placed.
     */
    fun addTag(id: String, posX: Float, posY: Float, color: Int, product: Product) {
        val tag = ProductTag(
            tagId = id,
            posX = posX,
            posY = posY,
            color = colors[color],
            product = product
        )

        productTags.add(tag)

        if (!this.isLaidOut || this.isLayoutRequested) {
            this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)
                    refreshIcon(tag, width, height)
                }
            })
        } else {
            refreshIcon(tag, width, height)
        }
    }

    /**
     * Removes the icon if one exists, then drops the model entry, and returns the entry's
     * originalId.
     */
    fun removeTag(id: String): String? {
        val t = productTags.findTagById(id)

        try {
            // A tag added before layout may not have an icon yet; that case is caught and the
            // model entry is still removed.
            t.findViewOrThrow { findViewWithTag<ImageView>(it) }.also { v -> removeView(v) }
        } catch (e: ViewDontFoundException) {
            // the tag has no icon on screen yet
        }
        productTags.remove(t)

        return t.originalId
    }

    /**
     * Opens the dialog for a tag, converting its fractional position into pixels from the measured
     * size, and waits for layout first if needed.
     */
    fun focusTag(id: String) {
        val t = productTags.findTagById(id)
        val p = t.product.toDomain()

        if (!this.isLaidOut || this.isLayoutRequested) {
            this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)

                    // Example: posX 0.25 on a 1080-pixel-wide view places the dialog anchor at x =
                    // 270.
                    val x = t.posX * width.toFloat()
                    val y = t.posY * height.toFloat()

                    showDialog(id, x, y, p.name, p.brand.name)
                }
            })
        } else {
            showDialog(
                id,
                t.posX * width.toFloat(),
                t.posY * height.toFloat(),
                p.name,
                p.brand.name
            )
        }
    }

    /**
     * Drag protocol paired with startTagDrag: it accepts only drags carrying TAG_DRAG_MIME_TYPE,
     * reads the dragged tag's id from the clip label, and stores the drop point as fractions.
     */
    override fun onDragEvent(event: DragEvent): Boolean {
        return when (event.action) {
            // Returning false here turns this view down as a drop target for that drag, so it gets
            // no further events for it.
            DragEvent.ACTION_DRAG_STARTED -> event.clipDescription.hasMimeType(
                TAG_DRAG_MIME_TYPE
            )
            DragEvent.ACTION_DROP -> {
                val tagId = event.clipDescription.label as String
                // Keeps the icon centre at least iconRadius from every edge. With iconRadius 16 on
                // a 1000-pixel-wide view, a drop at x = 5 becomes 16 and one at x = 995 becomes
                // 984.
                val p = clampPoint(event.x, event.y)
                val x = p.x
                val y = p.y

                val t = productTags.findTagById(tagId)

                // Stored as fractions so positions survive size changes. For example, x 250 on a
                // width of 1000 gives posX 0.25.
                t.posX = x / width.toFloat()
                t.posY = y / height.toFloat()

                refreshIcon(t, width, height)

                true
            }
            // startTagDrag hides the dragged icon, so after any drag ends, dropped or not, every
            // icon is shown again.
            DragEvent.ACTION_DRAG_ENDED -> {
                productTags.forEach { t ->
                    t.findViewOrThrow { findViewWithTag<ImageView>(it) }.visibility = View.VISIBLE
                }
                true
            }
            else -> false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Listeners are set here because the child views exist only after inflation.
        dimming.setOnClickListener(::onDimmingClick)

        colorButtons.forEach { it.setOnClickListener(::onColorButtonClick) }
    }

    /**
     * Expects the Bundle made by onSaveInstanceState. The model is replaced before icons are
     * refreshed, and the superclass gets back only its own nested state.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val bundle = state as Bundle

        productTags.clear()
        productTags.addAll(bundle.getParcelableArrayList(STATE_TAGS)!!)

        if (!this.isLaidOut || this.isLayoutRequested) {
            this.addOnLayoutChangeListener(object : OnLayoutChangeListener {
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
                    v.removeOnLayoutChangeListener(this)
                    scheduleRefresh(width, height)
                }
            })
        } else {
            scheduleRefresh(width, height)
        }

        super.onRestoreInstanceState(bundle.getParcelable(STATE_SUPER))
    }

    override fun onSaveInstanceState(): Parcelable {
        return Bundle().also { b ->
            b.putParcelable(STATE_SUPER, super.onSaveInstanceState())
            // A copy of the list is saved, which requires ProductTag to be Parcelable.
            b.putParcelableArrayList(STATE_TAGS, ArrayList(productTags))
        }
    }

    /**
     * Icons are placed from fractions of the size, so any size change moves them all.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        scheduleRefresh(w, h)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // All touches on the background go to the tap detector, and returning true keeps the rest
        // of each gesture coming to this view.
        touchDetector.onTouchEvent(event)

        return true
    }

    /**
     * Cancels any pending auto-hide, fades the dialog and dimming to transparent together, and
     * then sets them GONE so they stop taking touches.
     */
    private fun hideDialog() {
        removeCallbacks(hideDialogTask)

        val animatorSet = AnimatorSet()

        val animator1 =
            ObjectAnimator.ofFloat(dialogContainer, View.ALPHA, 0f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        dialogContainer.visibility = View.GONE
                    }
                })
            }

        val animator2 = ObjectAnimator.ofFloat(dimming, View.ALPHA, 0f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    dimming.visibility = View.GONE
                }
            })
        }

        animatorSet.playTogether(animator1, animator2)

        animatorSet.start()
    }

    /**
     * Used when the dialog sits above the tag. It moves the button row to the last child, next to
     * the arrow below, and bottom-aligns the content.
     */
    private fun placeButtonsBottom() {
        val viewIndex = dialog.indexOfChild(dialogButtons)

        fun moveButtonsBottom() {
            dialog.removeViewAt(viewIndex)
            dialog.addView(dialogButtons)
        }

        fun placeContentBottom() {
            dialog.gravity = Gravity.BOTTOM
        }

        // The move happens only when the buttons are not already last, so repeated calls leave the
        // order unchanged.
        if (viewIndex != dialog.childCount - 1) moveButtonsBottom()
        placeContentBottom()
    }

    /**
     * Clamps a point so a full icon of radius iconRadius stays inside the view's bounds.
     */
    internal fun clampPoint(x: Float, y: Float): Point {
        val pX = max(iconRadius, min(this.width - iconRadius, x))
        val pY = max(iconRadius, min(this.height - iconRadius, y))
        return Point(pX, pY)
    }

    /**
     * Mirror of placeButtonsBottom for a dialog below the tag: the buttons become the first child,
     * next to the arrow above, and the content is top-aligned.
     */
    private fun placeButtonsTop() {
        val viewIndex = dialog.indexOfChild(dialogButtons)

        fun moveButtonsTop() {
            dialog.removeViewAt(viewIndex)
            dialog.addView(dialogButtons, 0)
        }

        fun placeContentTop() {
            dialog.gravity = Gravity.TOP
        }

        if (viewIndex != 0) moveButtonsTop()
        placeContentTop()
    }

    private fun onDimmingClick(ignore: View) {
        hideDialog()
    }

    private fun onColorButtonClick(view: View) {
        // The button ids map one-to-one onto TagColor values.
        val color = when (view.id) {
            R.id.blueButton -> TagColor.Blue
            R.id.yellowButton -> TagColor.Yellow
            R.id.redButton -> TagColor.Red
            R.id.greenButton -> TagColor.Green
            R.id.whiteButton -> TagColor.White
            R.id.blackButton -> TagColor.Black

            else -> throw RuntimeException("Unknown button")
        }

        val toolbarDrawable = AppCompatResources.getDrawable(context, R.drawable.toolbarHeightRes)!!.let {
            val d = DrawableCompat.wrap(it)
            d.mutate()
            DrawableCompat.setTint(d, color.getColor(context))
            d
        }

        // showDialog stores the focused tag's id on dialogButtons, which is how a color button
        // knows which tag to recolor.
        val tagId = dialogButtons.getTag(R.id.tagIdKey) as String

        productTags.findTagById(tagId).also { t ->
            t.color = color

            // Re-tints the existing icon in place, and its position is unchanged.
            refreshIcon(t, width, height)

            // Each color change restarts the three-second auto-hide, so the dialog stays open
            // while the user keeps picking colors.
            removeCallbacks(hideDialogTask)
            postDelayed(hideDialogTask, 3_000)
        }
    }

    /**
     * Looks up the icon whose view tag equals tagId.
     */
    private fun findTagView(tagId: String) =
        productTags.findTagById(tagId).findViewOrThrow { findViewWithTag<ImageView>(tagId) }

    /**
     * The clip label carries the icon's view tag, which is its tag id, and onDragEvent reads it
     * back on drop. The icon is hidden only if the drag actually started, so the shadow is the
     * only thing moving.
     */
    private fun startTagDrag(tagView: View) {
        val data = ClipData(
            tagView.tag as String,
            arrayOf(TAG_DRAG_MIME_TYPE),
            ClipData.Item("")
        )
        val shadow = DragShadowBuilder(tagView)
        if (tagView.startDrag(data, shadow, tagView, 0)) {
            tagView.visibility = View.INVISIBLE
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun showDialog(
        tagId: String,
        posX: Float,
        posY: Float,
        productName: String,
        brandName: String
    ) {
        // dialogTag overlays the icon exactly: an iconSize square centred on the tag's pixel
        // position.
        dialogTag.translationX = posX - iconSize / 2f
        dialogTag.translationY = posY - iconSize / 2f

        // Gestures on the overlay act on the real icon. Long press or scroll closes the dialog and
        // drags that icon, and a tap closes the dialog and reports a click on this view.
        val dialogDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                    hideDialog()
                    startTagDrag(findTagView(tagId))
                }

                override fun onScroll(
                    e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
                ): Boolean {
                    hideDialog()
                    startTagDrag(findTagView(tagId))
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    hideDialog()
                    performClick()
                    return true
                }
            })
        dialogTag.setOnTouchListener { _, event ->
            dialogDetector.onTouchEvent(event)
            true
        }

        // Centres the dialog on the tag, clamped to 0..width - dialogWidth. For example, width
        // 1080, dialogWidth 600 and posX 1000 give min(480, 700) = 480.
        dialog.translationX = max(0f, min(width - dialogWidth, posX - dialogWidth / 2f))
        dialogArrow.translationX = max(0f, min(width - arrowWidth, posX - arrowWidth / 2f))

        // Tags in the top half get the dialog below them and tags in the bottom half get it above,
        // so it opens toward the larger free area.
        if (posY < height / 2f) {
            val arrowTranslation = posY + iconRadius + dialogGap

            dialogArrow.rotation = 0f
            dialogArrow.translationY = arrowTranslation
            // The dialog starts one pixel before the arrow's end, so the two overlap instead of
            // leaving a seam.
            dialog.translationY = arrowTranslation + arrowHeight - 1

            placeButtonsTop()
        } else {
            val arrowTranslation = posY - iconRadius - arrowHeight - dialogGap

            dialogArrow.rotation = 180f
            dialogArrow.translationY = arrowTranslation
            // The arrow is rotated to point down at the tag, and the dialog ends one pixel past
            // the arrow's top edge.
            dialog.translationY = arrowTranslation - dialogHeight + 1

            placeButtonsBottom()
        }

        dialogProductName.text = productName
        dialogBrandName.text = brandName

        // Read back by onColorButtonClick to find the tag to recolor.
        dialogButtons.setTag(R.id.tagIdKey, tagId)

        val animatorSet = AnimatorSet()

        val animator1 =
            ObjectAnimator.ofFloat(dialogContainer, View.ALPHA, 1f).apply {
                addListener(object : AnimatorListenerAdapter() {
                    // Views become visible as the fade-in starts, reversing the GONE that
                    // hideDialog sets at the end of its fade-out.
                    override fun onAnimationStart(animation: Animator) {
                        dialogContainer.visibility = View.VISIBLE
                    }
                })
            }

        val animator2 = ObjectAnimator.ofFloat(dimming, View.ALPHA, 1f).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    dimming.visibility = View.VISIBLE
                }
            })
        }

        animatorSet.playTogether(animator1, animator2)

        animatorSet.start()

        // Only one auto-hide is ever pending; showing the dialog again restarts the three-second
        // timer.
        removeCallbacks(hideDialogTask)
        postDelayed(hideDialogTask, 3_000)
    }

    internal fun placeIcon(view: ImageView, posX: Float, posY: Float, color: TagColor, w: Int, h: Int) {
        // Converts fractions into a top-left translation that centres the icon. For example, posX
        // 0.5, w 1000 and iconSize 48 give 500 - 24 = 476.
        view.translationX = posX * w - iconSize / 2f
        view.translationY = posY * h - iconSize / 2f

        // Tints the icon's drawable, which createIcon mutated so that this tint applies to this
        // icon alone.
        DrawableCompat.setTint(view.drawable, color.getColor(view.context))
    }

    /**
     * Reuses the tag's icon when one is found, otherwise creates it, then positions and tints it,
     * so calling it repeatedly never duplicates icons.
     */
    private fun refreshIcon(tag: ProductTag, w: Int, h: Int) {
        val findIcon = {
            try {
                tag.findViewOrThrow { findViewWithTag(it) }
            } catch (e: ViewDontFoundException) {
                createIcon(tag.tagId)
            }
        }

        val icon = findIcon()

        placeIcon(icon, tag.posX, tag.posY, tag.color, w, h)
    }

    /**
     * w and h are captured now, and the refresh runs later from the view's message queue.
     */
    private fun scheduleRefresh(w: Int, h: Int) {
        post { refreshAll(w, h) }
    }

    private fun refreshAll(w: Int, h: Int) {
        productTags.forEach { t -> refreshIcon(t, w, h) }
    }

    /**
     * Pops a view in, scaling from 20% to full size while fading in. The callback runs through
     * AnimationCallbackListener when the set ends or is cancelled.
     */
    internal fun playScaleAnimation(view: View, callback: () -> Unit) {
        AnimatorSet()
            .apply {
                val a1 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.2f, 1f).apply {
                    interpolator = DecelerateInterpolator()
                }
                val a2 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.2f, 1f).apply {
                    interpolator = DecelerateInterpolator()
                }
                val a3 = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                    interpolator = DecelerateInterpolator()
                }

                playTogether(a1, a2, a3)

                addListener(AnimationCallbackListener(callback))
            }
            .start()
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun createIcon(tagId: String): ImageView {
        val icon = ImageView(context).apply {
            setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.toolbarHeightRes)!!.let {
                val d = DrawableCompat.wrap(it)
                // mutate gives this icon its own drawable state, so placeIcon's tint does not
                // spread to other drawables loaded from the same resource.
                d.mutate()
                d
            })

            setPadding(iconPadding, iconPadding, iconPadding, iconPadding)

            // The view tag is the lookup key used by findViewWithTag throughout this class.
            tag = tagId

            // Pivot at the icon's centre, so scale animations grow from the tag point.
            pivotX = iconSize / 2f
            pivotY = iconSize / 2f

            val iconDetector = GestureDetector(
                context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        // Taps open the dialog only while this view is enabled. Returning false
                        // otherwise leaves the tap unconsumed.
                        if (this@TaggingView.isEnabled) {
                            focusTag(tagId)
                            this@TaggingView.performClick()
                            return true
                        } else {
                            return false
                        }
                    }

                    override fun onLongPress(e: MotionEvent) {
                        startTagDrag(this@apply)
                    }

                    override fun onScroll(
                        e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float
                    ): Boolean {
                        startTagDrag(this@apply)
                        return true
                    }
                }
            )
            setOnTouchListener { _, event ->
                iconDetector.onTouchEvent(event)
                true
            }
        }

        // Inserted before the current last child, so that child keeps drawing above every icon.
        // The view has a fixed iconSize square and is moved only by translation.
        addView(icon, childCount - 1, LayoutParams(iconSize, iconSize))

        return icon
    }
}

/**
 * Must match in startTagDrag and onDragEvent. Drags carrying any other type are rejected when the
 * drag starts.
 */
private const val TAG_DRAG_MIME_TYPE = "application/drag-tag"
/**
 * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
 */
private const val STATE_TAGS = "STATE_TAGS"
private const val STATE_SUPER = "STATE_SUPER"
