package com.b21.core.copysuperlinkbutton.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.dependency.CopySuperlinkData
import share.Platform as CopyType
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.functions.Consumer as e_2
import app.util.exhaustive
import cyvora.CyvoRaProvider
import copylink.CopyLinkUiState as CopyLinkNews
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
      is CopyLinkNews.Link -> onCopySuperLinkAction.accept(
          CopySuperlinkData.Normal(news.url, news.productImageUrl, news.platform))
      is CopyLinkNews.LinkCreativity -> onCopySuperLinkAction.accept(
          CopySuperlinkData.Creativity(news.url, news.productImageUrl, news.tagId,
              news.brandName, news.price, news.originalPrice, news.platform))
      is CopyLinkNews.EmptyUiState -> onCopySuperLinkAction.accept(
          CopySuperlinkData.Normal(null, null, CopyType.COPY)
      )
    }.exhaustive
  }

  override fun onCreate(owner: LifecycleOwner) {
    // Errors and completion are rethrown as RuntimeException instead of being ignored.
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

    // Each click becomes a GetSuperLinkWish with the tag's product, id, long URL and copy type.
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
    // Releases everything onCreate added to disposables.
    disposables.dispose()
  }
}
