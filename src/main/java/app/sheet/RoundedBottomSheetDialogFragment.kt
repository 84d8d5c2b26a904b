/*
 * Base bottom sheet fragment that shows a SheetDialog and, on each onStart, finds its bottom_sheet
 * view, gives it a white background with rounded top corners and attaches a BottomSheetBehavior.
 * Sliding toward expanded shrinks the corners to square, state changes reach the subclass
 * callbacks, and a hidden sheet cancels the dialog. The radius is read in onViewCreated, which
 * runs before onStart, so the background is built with it.
 */
package app.sheet

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.b21.commons.coreview.view.CornerRadiusFrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenrizo.R
import app.util.exhaustive

abstract class RoundedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    abstract val expandedCallback: () -> Unit
    abstract val collapsedCallback: () -> Unit
    abstract val slideCallback: (Float) -> Unit

    private lateinit var bottomSheet: CornerRadiusFrameLayout
    private lateinit var backgroundShape: ShapeDrawable

    private lateinit var behavior: BottomSheetBehavior<CornerRadiusFrameLayout>

    /**
     * Kept so that a later onStart's setupBottomSheet can remove the old callback before adding a
     * new one, which stops callbacks from piling up.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null

    private var cornerRadius = 0f
    /**
     * Holds four x/y radius pairs, top-left first and going clockwise. The same array is rewritten
     * on every createRoundRectShape call, and indices 4 to 7 stay 0.
     */
    private var cornerRadii = FloatArray(8) { 0f }

    private var peekHeight: Int? = null

    // Only the top-left and top-right corners are rounded.
    private fun createRoundRectShape(radius: Float) = run {
        cornerRadii[0] = radius
        cornerRadii[1] = radius
        cornerRadii[2] = radius
        cornerRadii[3] = radius
        RoundRectShape(cornerRadii, null, null)
    }

    /**
     * Final, so every subclass gets a SheetDialog, whose wrapped layout holds the bottom_sheet
     * view that setupBottomSheet looks up.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return SheetDialog(
            context = requireContext(),
            theme = R.style.sheet_dialog_theme
        )
    }

    /**
     * Throws if the dialog hasn't been created or has no top_snack_view_container view.
     */
    fun getSnackViewContainer(): FrameLayout {
        return dialog!!.findViewById(R.id.top_snack_view_container)!!
    }

    open fun getPeekHeight() = peekHeight

    open fun setPeekHeight(value: Int?) {
        peekHeight = value
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window lets the rounded sheet background show at the corners.
        val dialog = dialog!!
        dialog.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        return null
    }

    override fun onStart() {
        super.onStart()

        setupBottomSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.resources?.run {
            cornerRadius = getDimension(R.dimen.bottom_sheet_corner_radius)
        }
    }

    private fun setupBottomSheet() {
        // Must be assigned before setupBackground, which sets the corner radius on this view.
        bottomSheet = dialog!!
            .findViewById(R.id.bottom_sheet)!!

        setupBackground()

        behavior = BottomSheetBehavior.from(bottomSheet)

        applyPeekHeight()

        bottomSheet.background = backgroundShape
        bottomSheet.layoutParams = bottomSheet.layoutParams.apply {
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        sheetCallback?.let { behavior.removeBottomSheetCallback(it) }
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // The offset runs from 0 when collapsed to 1 when expanded, so a radius of 16 becomes
            // 8 at 0.5 and 0 at 1. Between collapsed and hidden the offset is negative, so the
            // radius grows past cornerRadius.
            override fun onSlide(bottomSheet: View, offset: Float) {
                // Corners flatten as the sheet expands.
                (cornerRadius - cornerRadius * offset).run(this@RoundedBottomSheetDialogFragment::applyCornerRadius)
                slideCallback.invoke(offset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dragging, settling and any other state fall into the else branch and do nothing.
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> expandedCallback.invoke()
                    BottomSheetBehavior.STATE_COLLAPSED -> collapsedCallback.invoke()
                    BottomSheetBehavior.STATE_HIDDEN -> dialog?.cancel()
                    else -> Unit
                }.exhaustive
            }
        }.also { sheetCallback = it })
    }

    /**
     * Depends on behavior, so calling it before the first onStart throws an uninitialized lateinit
     * error. A null peek height leaves the behavior's own value in place.
     */
    fun applyPeekHeight() {
        getPeekHeight()?.run {
            behavior.setPeekHeight(this)
        }
    }

    /**
     * Uses the cornerRadius read in onViewCreated. If resources were unavailable then, the radius
     * is still 0 and the corners are square.
     */
    private fun setupBackground() {
        backgroundShape = ShapeDrawable(createRoundRectShape(cornerRadius))
        backgroundShape.paint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            isAntiAlias = true
            flags = Paint.ANTI_ALIAS_FLAG
        }

        bottomSheet.setCornerRadius(cornerRadius)
    }

    /**
     * Runs on every slide. It swaps in a new RoundRectShape and passes the same value to the frame
     * layout so the two stay in step.
     */
    private fun applyCornerRadius(value: Float) {
        backgroundShape.shape = createRoundRectShape(value)
        bottomSheet.setCornerRadius(value)
    }
}
