/*
 * Shows one banner at a time at the top of parentView, either an ErrorBannerView or a
 * MessageCardView. Both get the id R.id.banner so they can be found and replaced. showView removes
 * any current banner, adds the new one with a slide-from-top transition and schedules a dismiss
 * after 5000 ms. Dismissal comes from that timer or from the error banner's close button, and it
 * slides the banner out and removes it. A single layoutParams object is shared by every banner.
 */
package views

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.zenrizo.R

open class MessageBanner(private val parentView: ViewGroup) : ErrorBannerView.CloseListener {

  private val layoutParams: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
  private var listener: BannerListener? = null

  init {
    // Pins the banner to the parent's top, start and end, so it spans the full width and wraps its
    // height.
    layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
  }

  private fun findBanner(): View? {
    // Both banner kinds use R.id.banner, so this finds whichever one is shown.
    return parentView.findViewById(R.id.banner)
  }

  private fun dismissView(view: View) {
    // Started before removeView so that the removal animates as a slide.
    TransitionManager.beginDelayedTransition(parentView, Slide(Gravity.TOP).addTarget(view))
    listener?.onBannerHidden()
    parentView.removeView(view)
  }

  private fun showView(view: View) {
    findBanner()?.let {
      parentView.removeView(it)
    }
    TransitionManager.beginDelayedTransition(parentView, Slide(Gravity.TOP).addTarget(view))
    listener?.onBannerShown()
    parentView.addView(view)
    // When the timer fires, autoDismiss looks up the banner by id instead of holding this view.
    view.postDelayed({ autoDismiss() }, 5000L)
  }

  private fun autoDismiss() {
    findBanner()?.let {
      dismissView(it)
    }
  }

  override fun onClose() {
    findBanner()?.let {
      dismissView(it)
    }
  }

  open fun showError(errorMessage: String, bannerListener: BannerListener?) {
    // showMessage leaves this listener as it is, so it keeps getting shown and hidden events for
    // later message banners too.
    listener = bannerListener
    val errorBannerView = ErrorBannerView(parentView.context)
    errorBannerView.id = R.id.banner
    errorBannerView.layoutParams = layoutParams
    errorBannerView.setErrorMessage(errorMessage)
    errorBannerView.setCloseButtonListener(this)
    errorBannerView.elevation = parentView.context.resources.getDimension(R.dimen.banner_elevation)
    showView(errorBannerView)
  }

  open fun showMessage(msg: CharSequence, imageUrl: String?) {
    this.layoutParams.run {
      // The banner_margin value is applied to all four sides of the shared params.
      val sideMargin = parentView.context.resources.getDimension(R.dimen.banner_margin).toInt()
      topMargin = sideMargin
      marginStart = sideMargin
      marginEnd = sideMargin
      bottomMargin = sideMargin
    }
    val messageCardView = MessageCardView(this.parentView.context)
    messageCardView.id = R.id.banner
    messageCardView.layoutParams = layoutParams
    messageCardView.elevation = parentView.context.resources.getDimension(R.dimen.banner_elevation)
    messageCardView.bindMessage(msg, imageUrl)
    showView(messageCardView)
  }

  interface BannerListener {
    fun onBannerShown()
    fun onBannerHidden()
  }
}
