/*
 * Overlays an activity's decor view with a gradient scrim that has a transparent hole over a
 * target view, then draws a title and subtitle beside that hole and, optionally, a curved arrow
 * from the text toward the target. The Builder gathers the options and build creates the view;
 * show attaches it and fades it in. onLayout works out which half the target sits in, re-reads its
 * bounds and sets the gradient. onDraw then paints the scrim, the hole, the text and the arrow in
 * that order from this shared state. Releasing the back key, or touching, fades the view out and
 * removes it from its parent.
 */
package app.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import base.BaseActivity
import extensions.dpToPx
import kotlin.math.absoluteValue
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sqrt

class SpotlightView(
    private val activity: BaseActivity,
    private val targetView: View,
    private val title: String,
    private val subtitle: String,
    private val shapeType: ShapeType,
    private val showArrow: Boolean,
    private val gapPadding: Int
) : View(activity), View.OnKeyListener {
    enum class ShapeType {
        CIRCLE, RECTANGLE
    }

    /**
     * Built once on the first draw and drawn by hand onto this view's canvas; it is never added as
     * a child.
     */
    private var contentLayout: ConstraintLayout? = null
    /**
     * Set in onLayout: true when the target's center lies above the vertical midpoint (height
     * minus centerY exceeds half the height). It selects text below the target, the gradient color
     * order and where the arrow starts.
     */
    private var isTargetInLowerHalf = false
    /**
     * Set in onLayout: true when the target's center lies left of the horizontal midpoint; it
     * bends the arrow's first control point to the left.
     */
    private var isTargetInRightHalf = false
    /**
     * Vertical translation for the text block, recomputed on every draw by updateTextOffset.
     */
    private var textOffsetY = 0f

    // Fields and Constructor
    private val fadeDuration: Long =
        resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    /**
     * Gets a vertical gradient shader in onLayout and is drawn over the whole canvas as the scrim.
     */
    private val scrimPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Window bounds of the target at construction time, grown by gapPadding dp on every side.
     * onLayout replaces them with the unpadded bounds, which the circle hole, the text placement,
     * the arrow and the touch test then use.
     */
    private var targetBounds: RectF = targetView.getBoundsInWindow().apply {
        left -= this@SpotlightView.dpToPx(gapPadding)
        top -= this@SpotlightView.dpToPx(gapPadding)
        right += this@SpotlightView.dpToPx(gapPadding)
        bottom += this@SpotlightView.dpToPx(gapPadding)
    }

    // Keeps the padded bounds; targetBounds is replaced with the unpadded bounds on layout
    private var highlightBounds = targetBounds

    /**
     * Drawing in CLEAR mode erases pixels to transparent. With the hardware layer set in init it
     * erases only this view's own scrim, so the target shows through.
     */
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.TRANSPARENT
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    /**
     * Title and subtitle get 50 dp of padding on both sides; their generated ids let
     * buildTextLayout constrain them.
     */
    private val titleView = TextView(context).apply {
        text = title
        val padding = dpToPx(50).roundToInt()
        setPadding(padding, 0, padding, 0)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        setTextColor(Color.WHITE)
        id = View.generateViewId()
    }

    private val subtitleView = TextView(context).apply {
        text = subtitle
        val padding = dpToPx(50).toInt()
        setPadding(padding, 0, padding, 0)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        setTextColor(Color.WHITE)
        id = View.generateViewId()
    }

    /**
     * Starts invisible so show can fade it in; focus in touch mode is what lets the back key reach
     * onKey.
     */
    init {
        alpha = 0f
        setLayerType(LAYER_TYPE_HARDWARE, null)
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener(this)
    }


    /**
     * Fades to transparent and removes the view from its parent when the fade ends.
     * ViewPropertyAnimator starts on its own, so no start call is needed, and the parent check
     * skips removal if the view is already detached.
     */
    private fun dismiss() {
        animate().apply {
            alpha(0f).setDuration(fadeDuration)
            setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (parent != null) {
                        (parent as ViewGroup).removeView(this@SpotlightView)
                    }
                }
            })
        }
    }

    /**
     * Draws a cubic Bezier from (centerX, centerY) to (targetX, targetY) plus a two-armed head at
     * the end. Note the argument order: onDraw passes the start x, the end x, the end y, then the
     * start y.
     */
    private fun drawArrow(
        canvas: Canvas, centerX: Float, targetX: Float, targetY: Float, centerY: Float
    ) {
        val distance = sqrt(
            (
                (centerX - targetX).absoluteValue.pow(2) + (centerY - targetY).absoluteValue.pow(2)
                ).toDouble()
        ).toFloat()

        // Both control-point offsets are a sixth of the straight distance. E.g. start (540, 1200),
        // end (200, 400): distance ≈ 869.2, offset ≈ 144.9, midpoint (370, 800). With
        // isTargetInRightHalf true the first control point is (225.1, 655.1) and the second is
        // (200, 255.1).
        var divisor = 6
        val controlPoint1Delta = distance / divisor
        divisor = 6
        val controlPoint2Delta = distance / divisor
        divisor = 2
        val mid = PointF(
            centerX.plus(targetX).div(divisor), centerY.plus(targetY).div(divisor)
        )
        val controlPoint1 = PointF(
            if (isTargetInRightHalf) mid.x.minus(controlPoint1Delta) else mid.x.plus(
                controlPoint1Delta
            ), mid.y.minus(controlPoint1Delta)
        )
        val controlPoint2 = PointF(targetX, targetY - controlPoint2Delta)
        // Each arm is 55 px long, at 135° and 45°, with y subtracted, so both rise about 38.9 px
        // while going left and right; the chevron's tip at the end point faces down the screen.
        val arrowheadSideLength = 55f
        val arrowheadAngleDegrees = 135.0
        val arrowheadAngleRadians = Math.toRadians(arrowheadAngleDegrees)
        val arrowheadPoint1 = PointF(
            targetX + arrowheadSideLength * kotlin.math.cos(arrowheadAngleRadians)
                .toFloat(),
            targetY - arrowheadSideLength * kotlin.math.sin(arrowheadAngleRadians)
                .toFloat()
        )
        val arrowheadPoint2 = PointF(
            targetX + arrowheadSideLength * (kotlin.math.cos(Math.PI / 4))
                .toFloat(),
            targetY - arrowheadSideLength * (kotlin.math.sin(Math.PI / 4))
                .toFloat()
        )
        val arrowPath = Path()
        val arrowPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 10f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            color = Color.WHITE
        }
        arrowPath.moveTo(centerX, centerY)
        arrowPath.cubicTo(
            controlPoint1.x,
            controlPoint1.y, // Control point 1
            controlPoint2.x,
            controlPoint2.y, // Control point 2
            targetX,
            targetY  // End point
        )
        arrowPath.lineTo(arrowheadPoint1.x, arrowheadPoint1.y) // Arrowhead starting point 1
        arrowPath.moveTo(targetX, targetY) // Back to the end point (starting point for second line)
        arrowPath.lineTo(arrowheadPoint2.x, arrowheadPoint2.y)  // Arrowhead starting point 2
        canvas.drawPath(arrowPath, arrowPaint)
    }

    /**
     * The two gradient colors swap places with isTargetInLowerHalf; the gradient runs from the
     * start color at the top of the view to the end color at the bottom.
     */
    private fun gradientStartColor(isOnTop: Boolean): Int =
        ContextCompat.getColor(
            context,
            if (isOnTop) R.color.spotlight_gradient_secondary else R.color.spotlight_gradient_primary
        )

    private fun gradientEndColor(isOnTop: Boolean): Int =
        ContextCompat.getColor(
            context,
            if (isOnTop) R.color.spotlight_gradient_primary else R.color.spotlight_gradient_secondary
        )

    /**
     * Must run only once, which setUpTextCanvas ensures: the title and subtitle are fields, and
     * adding a view that already has a parent throws. Both are capped at textWidth, with the title
     * pinned to the top and the subtitle chained under it.
     */
    private fun buildTextLayout(textWidth: Int): ConstraintLayout =
        ConstraintLayout(context).apply layout@{
            id = View.generateViewId()
            subtitleView.maxWidth = textWidth
            titleView.maxWidth = textWidth
            addView(titleView, 0)
            addView(subtitleView, 1)

            ConstraintSet().apply {
                clone(this@layout)
                connect(titleView.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 0)
                connect(subtitleView.id, ConstraintSet.TOP, titleView.id, ConstraintSet.BOTTOM, 0)
                applyTo(this@layout)
            }
            // The layout is never attached to a window, so it is measured and laid out by hand
            // here before being drawn.
            measure(width, height)
            layout(0, 0, width, height)
        }

    /**
     * Places the text block below the target when isTargetInLowerHalf is set, otherwise above it,
     * leaving room for the arrow. E.g. with 100 px of labels and dpToPx(40) and dpToPx(80) giving
     * 40 and 80, the block needs 220 px. In a 2000 px view, a target bottom of 400 gives
     * remainingArea 1780 > 400, so the text starts at 400 + 40 + 80 = 520.
     */
    private fun updateTextOffset() {
        val tapLabelHeight = (titleView.height + subtitleView.height).toFloat()
        val arrowHeight = if (showArrow) dpToPx(80) else 0f
        val textDescriptionHeight =
            tapLabelHeight + dpToPx(40) + arrowHeight
        textOffsetY = if (isTargetInLowerHalf) {
            val remainingArea = height - textDescriptionHeight
            if (remainingArea > targetBounds.bottom) {
                targetBounds.bottom + dpToPx(40) + arrowHeight
            } else {
                targetBounds.bottom + dpToPx(16) + arrowHeight
            }
        } else {
            // Same numbers with the text above: a target top of 1500 is below 1780, so the else
            // branch gives 1500 − (220 + 24) = 1256 if dpToPx(24) is 24.
            val remainingArea = height - textDescriptionHeight
            if (remainingArea < targetBounds.top) {
                targetBounds.top - textDescriptionHeight - arrowHeight
            } else {
                targetBounds.top - (textDescriptionHeight + dpToPx(24))
            }
        }
    }

    /**
     * Fills the whole canvas with the scrim, then erases the hole. The circle uses the unpadded
     * bounds, with a radius of half their height; the rectangle uses highlightBounds, which keeps
     * the gap padding, with 10 px corners.
     */
    private fun setUpBackgroundCanvas(canvas: Canvas) {
        canvas.drawPaint(scrimPaint)

        when (shapeType) {
            ShapeType.CIRCLE -> {
                canvas.drawCircle(
                    targetBounds.centerX(),
                    targetBounds.centerY(),
                    targetBounds.centerY() - targetBounds.top,
                    clearPaint
                )
            }

            ShapeType.RECTANGLE -> {
                canvas.drawRoundRect(highlightBounds, 10f, 10f, clearPaint)
            }
        }
    }

    /**
     * The text layout was laid out at origin 0, so the canvas is shifted by textOffsetY; save and
     * restore keep the arrow, drawn afterwards, in view coordinates.
     */
    private fun setUpTextCanvas(canvas: Canvas) {
        if (contentLayout == null) {
            // The text may be as wide as this view.
            contentLayout = width.let(::buildTextLayout)
        }
        updateTextOffset()
        canvas.save()
        canvas.translate(0f, textOffsetY)
        contentLayout?.draw(canvas)
        canvas.restore()
    }

    /**
     * Removes earlier SpotlightView children from the activity's decor view, adds this one on top
     * and fades it in.
     */
    fun show() {
        val decorView = activity.window.decorView as ViewGroup
        (0..decorView.childCount).forEach { index ->
            if (decorView.getChildAt(index) is SpotlightView) {
                decorView.removeViewAt(index)
            }
        }

        decorView.addView(
            this@SpotlightView
        )
        animate().apply {
            alpha(1f).setDuration(fadeDuration).start()
        }
    }

    /**
     * Order matters: the hole must be cleared after the scrim and before the text and arrow,
     * otherwise it would erase them or be covered by the scrim.
     */
    override fun onDraw(canvas: Canvas) {
        setUpBackgroundCanvas(canvas)
        setUpTextCanvas(canvas)

        if (showArrow) {
            // The arrow runs from the view's horizontal center to 16 dp above the target's top
            // edge. It starts 16 dp plus the text height above textOffsetY when the text sits
            // below the target, otherwise 16 dp below the text's bottom.
            val targetX: Float = targetBounds.centerX()
            val circleX = width / 2f
            val textHeight = titleView.height + subtitleView.height
            val textOffset: Float = if (isTargetInLowerHalf) {
                textOffsetY - dpToPx(16) - textHeight
            } else {
                textOffsetY + dpToPx(16) + textHeight
            }

            val top: Float = targetBounds.top - dpToPx(16)

            drawArrow(canvas, circleX, targetX, top, textOffset)
        }
    }

    /**
     * Consumes only the back key's release, which dismisses; every other key event returns false
     * and is passed on.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                return true
            }
        }
        return false
    }

    /**
     * Acts only when the bounds changed. The half tests run before targetBounds is replaced, so
     * they read the padded rect, which has the same center; the gradient spans the full view
     * height.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (changed) {
            isTargetInLowerHalf = height - targetBounds.centerY() > height / 2
            isTargetInRightHalf = width - targetBounds.centerX() > width / 2

            targetBounds = targetView.getBoundsInWindow()
            scrimPaint.shader = LinearGradient(
                0f,
                0f,
                0f,
                height.toFloat(),
                gradientStartColor(isTargetInLowerHalf),
                gradientEndColor(isTargetInLowerHalf),
                Shader.TileMode.MIRROR
            )
        }
    }

    /**
     * A touch inside the target dismisses on any action and returns the base View result.
     * Elsewhere every event is consumed, and the view dismisses only on release.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return if (targetBounds.contains(event.x, event.y)) {
            dismiss()
            super.onTouchEvent(event)
        } else {
            if (event.action == MotionEvent.ACTION_UP) {
                dismiss()
            }
            true
        }
    }

    /**
     * shapeType and targetView are lateinit, so build throws if either setter was not called; the
     * other options default to empty text, no arrow and no padding.
     */
    class Builder {
        private var title: String = ""
        private var subtitle: String = ""
        private lateinit var shapeType: ShapeType
        private var showArrow: Boolean = false
        private var gapPadding: Int = 0
        private lateinit var targetView: View

        /**
         * gapPadding is in dp; the constructor converts it with dpToPx.
         */
        fun setGapPadding(gapPadding: Int) = apply { this.gapPadding = gapPadding }

        fun setTargetView(targetView: View) = apply { this.targetView = targetView }
        fun setTitle(title: String) = apply { this.title = title }

        fun setSubtitle(subtitle: String) = apply { this.subtitle = subtitle }

        fun setShapeType(shapeType: ShapeType) = apply { this.shapeType = shapeType }

        fun setShowArrow(showArrow: Boolean) = apply { this.showArrow = showArrow }

        fun build(activity: BaseActivity): SpotlightView = SpotlightView(
            activity = activity,
            targetView = targetView,
            title = title,
            subtitle = subtitle,
            shapeType = shapeType,
            showArrow = showArrow,
            gapPadding = gapPadding
        )
    }
}
