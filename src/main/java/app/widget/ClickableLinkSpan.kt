/*
 * Makes a range of TextView text clickable by forwarding taps to a supplied listener, and prepares
 * a TextView so that such spans actually receive touches.
 */
package app.widget

import android.graphics.Color
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

class ClickableLinkSpan(private val mListener: View.OnClickListener) : ClickableSpan() {

    override fun onClick(v: View) {
        mListener.onClick(v)
    }

    /**
     * Does not call super, so the span keeps the text's normal color instead of the link color and
     * shows no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }

    companion object {

        /**
         * Call this on each TextView that holds these spans; without a LinkMovementMethod the
         * spans never get clicks.
         */
        fun applyLinkMovement(tv: TextView) {
            // A transparent highlight stops the tapped span from flashing a colored background.
            tv.highlightColor = Color.TRANSPARENT
            val movement = tv.movementMethod
            if ((movement == null || movement !is LinkMovementMethod)
                    && tv.linksClickable
            ) {
                tv.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
