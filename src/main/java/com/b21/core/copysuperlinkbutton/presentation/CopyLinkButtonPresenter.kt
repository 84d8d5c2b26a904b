/*
 * Wires a view, a CopyLinkViewModel and a consumer together for the lifetime of a lifecycle owner.
 * On create it renders each state, passes each news value to the consumer as CopySuperlinkData,
 * and turns each CopyLink action from the view into a GetSuperLink wish. All three subscriptions
 * live in one CompositeDisposable cleared on destroy.
 */
package com.b21.core.copysuperlinkbutton.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.dependency.CopySuperlinkData
import share.Platform
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.util.exhaustive
import cyvora.CyvoRaView
import copylink.CopyLinkUiState
import copylink.CopyLinkViewModel
import copylink.CopyLinkWish

open class CopyLinkButtonPresenter(private val view: CyvoRaView,
                                   private val feature: CopyLinkViewModel,
                                   private val onCopySuperLinkAction: Consumer<CopySuperlinkData>)
    : DefaultLifecycleObserver {

  private val disposables = CompositeDisposable()

  private fun handleNews(news: CopyLinkUiState) {
    // EmptyUiState still reaches the consumer, as Normal data with a null url and image and the
    // COPY platform.
    when (news) {
      is CopyLinkUiState.Link -> onCopySuperLinkAction.accept(
          CopySuperlinkData.Normal(news.url, news.productImageUrl, news.platform))
      is CopyLinkUiState.LinkCreativity -> onCopySuperLinkAction.accept(
          CopySuperlinkData.Creativity(news.url, news.productImageUrl, news.tagId,
              news.brandName, news.price, news.originalPrice, news.platform))
      is CopyLinkUiState.EmptyUiState -> onCopySuperLinkAction.accept(
          CopySuperlinkData.Normal(null, null, Platform.COPY)
      )
    }.exhaustive
  }

  override fun onCreate(owner: LifecycleOwner) {
    // Errors and even completion of the state stream are rethrown as RuntimeException, so a
    // finishing stream crashes instead of being ignored.
    disposables.add(feature
        .subscribe(
            view::render,
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        ))

    disposables.add(feature
        .news()
        .subscribe(
            this::handleNews,
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        ))

    disposables.add(view
        .cyvoRa
        .subscribe(
            { intent ->
              when (intent) {
                is CopyLinkAction.CopyLink -> feature.accept(CopyLinkWish.GetSuperLink(intent.product,
                    intent.tagId, intent.longUrl, intent.platform))
              }.exhaustive
            },
            { throw RuntimeException(it) }
        ))
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // A disposed CompositeDisposable disposes anything added later, so calling onCreate again on
    // the same presenter would keep no subscriptions.
    disposables.dispose()
  }
}
