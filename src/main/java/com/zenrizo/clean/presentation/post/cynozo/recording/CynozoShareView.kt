/*
 * Share sheet view: inflates view_vlook_share into itself and wires five buttons so that each tap
 * reports a share target to the optional listener. Four buttons pass a specific ExternalShareApps
 * entry, and the "others" button passes null.
 */
package com.zenrizo.clean.presentation.post.cynozo.recording

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zenrizo.post.cynozo.R
import bindings.bindView
import app.share.model.ExternalShareAppInfo
import app.share.model.ExternalShareApps

class CynozoShareView : CoordinatorLayout {

  /**
   * Assigned from outside after construction; taps made while it is null are dropped by the safe
   * call in notifyListener.
   */
  var listener: ShareListener? = null

  private val instagramView by bindView<View>(R.id.button_share_instagram)
  private val facebookView by bindView<View>(R.id.button_share_facebook)
  private val whatsappView by bindView<View>(R.id.button_share_whatsapp)
  private val messengerView by bindView<View>(R.id.button_share_messenger)
  private val othersView by bindView<View>(R.id.button_share_others)

  constructor(context: Context) : super(context) {
    setupClickListeners()
  }

  constructor(context: Context,
    attrs: AttributeSet) : super(context, attrs) {
    setupClickListeners()
  }

  constructor(context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int) : super(context, attrs,
      defStyleAttr) {
    setupClickListeners()
  }

  /**
   * Inflation has to come first, because the bound button views are part of the inflated layout.
   */
  private fun setupClickListeners() {
    LayoutInflater.from(context).inflate(R.layout.view_vlook_share, this, true)
    instagramView.setOnClickListener { notifyListener(ExternalShareApps.instagram) }
    facebookView.setOnClickListener { notifyListener(ExternalShareApps.facebook) }
    whatsappView.setOnClickListener { notifyListener(ExternalShareApps.whatsapp) }
    messengerView.setOnClickListener { notifyListener(ExternalShareApps.messenger) }
    // Null stands for "no specific app" rather than a missing value.
    othersView.setOnClickListener { notifyListener(null) }
  }

  private fun notifyListener(target: ExternalShareAppInfo?) {
    listener?.onShare(target)
  }

  interface ShareListener {
    fun onShare(target: ExternalShareAppInfo?)
  }
}
