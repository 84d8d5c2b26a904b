package com.b21.core.copysuperlinkbutton.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.dependency.CopySuperlinkData
import r4.CopyType
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.functions.Consumer as e_2
import app.util.exhaustive
import cyvora.CyvoRaProvider
import copylink.CopyLinkNews
import copylink.CopyLinkViewModel
import copylink.CopyLinkWish

/**
 * Sends view intents to the feature, feature states to view.render, and feature news to
 * onCopySuperLinkAction, between the owner's create and destroy.
 */
open class CopyLinkButtonPresenter(private val view: CyvoRaProvider,
                                   private val feature: CopyLinkViewModel,
                                   private val onCopySuperLinkAction: e_2<CopySuperlinkData>)
    : DefaultLifecycleObserver {

  private val disposables = b_2()

  private fun handleNews(news: CopyLinkNews) {
    when (news) {
      is CopyLinkNews.LinkUiState -> onCopySuperLinkAction.accept(
          CopySuperlinkData.Normal(news.url, news.productImageUrl, news.platform))
      is CopyLinkNews.LinkCreativityUiState -> onCopySuperLinkAction.accept(
          CopySuperlinkData.Creativity(news.url, news.productImageUrl, news.tagId,
              news.brandName, news.price, news.originalPrice, news.platform))
      is CopyLinkNews.EmptyUiState -> onCopySuperLinkAction.accept(
          CopySuperlinkData.Normal(null, null, CopyType.COPY)
      )
    }.exhaustive
  }

  override fun onCreate(owner: LifecycleOwner) {
    // Errors and completion are rethrown as RuntimeException instead of being ignored.
    disposables.b(feature
        .L0(
            view::render,
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        ))

    disposables.b(feature
        .news()
        .L0(
            this::handleNews,
            { throw RuntimeException(it) },
            { throw RuntimeException() }
        ))

    // Each click becomes a GetSuperLinkWish with the tag's product, id, long URL and copy type.
    disposables.b(view
        .getCyvoRa()
        .d0(
            { intent ->
              when (intent) {
                is CopyLinkAction.CopyLink -> feature.accept(CopyLinkWish.GetSuperLinkWish(intent.product,
                    intent.tagId, intent.longUrl, intent.type))
              }.exhaustive
            },
            { throw RuntimeException(it) }
        ))
  }

  override fun onDestroy(owner: LifecycleOwner) {
    // Releases everything onCreate added to disposables.
    disposables.e()
  }
}
