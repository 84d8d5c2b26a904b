/*
 * A ConstraintLayout that inflates view_error_banner into itself and shows a text message. It
 * forwards taps on its close button to a CloseListener. MessageBanner builds it in code, gives it
 * a background colour and registers itself as the listener.
 */
package views

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zenrizo.R
import bindings.bindView

class ErrorBannerView(context: Context) : ConstraintLayout(context) {

  private val errorMessage: TextView by bindView(R.id.error_message)
  private val closeButton: ImageView by bindView(R.id.close_button)

  init {
    initView()
  }

  private fun initView() {
    // Merges the layout into this view, which is where error_message and close_button come from.
    inflate(context, R.layout.view_error_banner, this)
    // Being clickable makes the banner take taps itself instead of letting them pass to views
    // behind it.
    isClickable = true
    setBackgroundColor(ContextCompat.getColor(context, R.color.error_banner_background))
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    handler.removeCallbacksAndMessages(null)
  }

  fun setCloseButtonListener(listener: CloseListener) {
    // The clicked view is passed along, but notifyClose only calls onClose.
    closeButton.setOnClickListener { notifyClose(listener, it) }
  }

  fun setErrorMessage(errorMessage: String) {
    this.errorMessage.text = errorMessage
  }

  interface CloseListener {
    fun onClose()
  }

  companion object {
    private fun notifyClose(listener: CloseListener, v: View) {
      listener.onClose()
    }
  }
}
