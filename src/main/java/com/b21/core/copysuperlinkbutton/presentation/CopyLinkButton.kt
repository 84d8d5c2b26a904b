/*
 * A clickable layout that, when tapped, publishes a CopyLink action built from the tag with the
 * COPY platform. It is its own LifecycleOwner, starting at CREATED during construction and
 * reaching DESTROYED in destroy(). render shows a spinner or the label according to the loading
 * flag and turns the tap action off or back on.
 */
package com.b21.core.copysuperlinkbutton.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import app.share.superlink.SuperlinkTag
import share.Platform
import bindings.bindView
import app.copylink.di.ButtonResourceIds
import app.copylink.di.LayoutResourceIds
import com.zenrizo.R
import cyvora.CyvoRaView
import copylink.CopyLinkState

class CopyLinkButton(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs), CyvoRaView, LifecycleOwner {

  private val progressBar by bindView<ProgressBar>(ButtonResourceIds.copyLinkButtonId)
  private val textView by bindView<TextView>(ButtonResourceIds.copyLinkLabelId)

  /**
   * A PublishRelay delivers only to current subscribers, so taps made before anything subscribes
   * to cyvoRa are dropped.
   */
  private val cyvoRaRelay: PublishRelay<CopyLinkAction> = PublishRelay.create()
  private lateinit var tag: SuperlinkTag
  lateinit var presenter: CopyLinkButtonPresenter
  private lateinit var lifecycleRegistry: LifecycleRegistry

  init {
    initView(context, attrs)
  }

  private fun initView(context: Context, attrs: AttributeSet?) {
    attrs?.let { _attrs ->
      val attrsArray = context.theme.obtainStyledAttributes(_attrs,
          R.styleable.copyLinkButtonStyleable, 0, 0)
      try {
        val layoutRes =
            if (attrsArray.getBoolean(R.styleable.copyLinkButtonStyleable_copyLinkIconAttr, false)) LayoutResourceIds.copyLinkIconLayoutId
            else LayoutResourceIds.copyLinkLayoutId
        LayoutInflater.from(context).inflate(layoutRes, this, true)
      } finally {
        // recycle runs in finally so the TypedArray is returned even if inflation throws.
        attrsArray.recycle()
      }
    }

    lifecycleRegistry = LifecycleRegistry(this)
    lifecycleRegistry.currentState = Lifecycle.State.CREATED

    setOnClickListener { v ->
      cyvoRaRelay.accept(CopyLinkAction.CopyLink(
          tag.product, tag.tagId, tag.longUrl, Platform.COPY))
    }
  }

  /**
   * Moving to DESTROYED first dispatches onDestroy to registered observers such as the presenter,
   * so its subscriptions are disposed before it is removed; reversing the two steps would skip
   * that call.
   */
  fun destroy() {
    lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    if (::presenter.isInitialized) lifecycle.removeObserver(presenter)
  }

  override fun render(state: CopyLinkState) {
    val isLoading = state.isLoading
    if (isLoading) {
      textView.visibility = GONE
      progressBar.visibility = View.VISIBLE
      // The empty listener keeps the view clickable but emits nothing, so taps while a link is
      // loading start no further request.
      setOnClickListener { }
    } else {
      textView.visibility = View.VISIBLE
      progressBar.visibility = GONE
      setOnClickListener { v ->
        cyvoRaRelay.accept(CopyLinkAction.CopyLink(
            tag.product, tag.tagId, tag.longUrl, Platform.COPY))
      }
    }
  }

  override fun getLifecycle(): Lifecycle = lifecycleRegistry

  override val cyvoRa: Observable<CopyLinkAction> get() = cyvoRaRelay
}
