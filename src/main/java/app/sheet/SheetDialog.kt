/*
 * A titleless dialog stretched to the full window that wraps every view given to
 * setContentView(View) inside the custom_container layout's bottom_sheet frame. Clicks on the
 * surrounding touch_outside layout cancel the dialog, while touches on the sheet are consumed so
 * they never count as outside clicks.
 */
package app.sheet

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.appcompat.app.AppCompatDialog
import com.zenrizo.R

class SheetDialog(
    context: Context,
    theme: Int
) : AppCompatDialog(context, theme) {

    /**
     * The no-title feature has to be requested before any content is set, so it is done at
     * construction.
     */
    init {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.run {
            // The window draws the system bar backgrounds itself instead of using a translucent
            // status bar.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(wrapInContainer(view))
    }

    private fun wrapInContainer(view: View): View {
        val container = View.inflate(context, R.layout.custom_container, null)
        val v = container.findViewById<CoordinatorLayout>(R.id.touch_outside)!!
        val bottomSheet: FrameLayout = v.findViewById(R.id.bottom_sheet)!!
        bottomSheet.addView(view)
        v.setOnClickListener { view -> onContainerClick(this, view) }
        bottomSheet.setOnTouchListener { view, motionEvent -> consumeTouch(view, motionEvent) }
        return container
    }

    private fun onContainerClick(sheet: SheetDialog, view: View?) {
        // Cancels only while the dialog is showing, so a click that arrives during dismissal does
        // nothing.
        if (sheet.isShowing) {
            sheet.cancel()
        }
    }

    // Swallows touches on the sheet so they don't reach the outside click handler.
    private fun consumeTouch(view: View?, motionEvent: MotionEvent?) = true
}
