/*
 * Lifecycle-bound presenter for the super link screen. onStart records a view event and then
 * subscribes to three streams: the feature's state stream, rendered into the view; its news
 * stream, which closes the view or shows the share sheet; and the view's intent stream, which
 * opens URLs, shares or logs an info tap. All three subscriptions go into one CompositeDisposable,
 * which onStop handles. Errors, and completion of the feature streams, are rethrown as
 * RuntimeException.
 */
package com.zenrizo.clean.presentation.superlink

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.presentation.navigation.Navigator
import com.zenrizo.clean.presentation.superlink.feature.SuperLinkAction
import com.zenrizo.clean.presentation.superlink.feature.SuperLinkFeature
import com.zenrizo.clean.presentation.superlink.feature.SuperLinkNews
import com.zenrizo.clean.presentation.superlink.feature.SuperLinkState
import com.zenrizo.domain.analytics.superlinks.EventAction
import com.zenrizo.domain.analytics.superlinks.EventSource
import com.zenrizo.domain.analytics.superlinks.SuperLinksInfoEventManager
import app.util.exhaustive
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlin.w.e

open class SuperLinkPresenter(
    private val view: SuperLinkView,
    private val feature: SuperLinkFeature,
    private val navigator: Navigator,
    private val superLinksInfoEventManager: SuperLinksInfoEventManager) : DefaultLifecycleObserver {

  /**
   * Holds the three subscriptions added on each onStart.
   */
  private val disposables: CompositeDisposable = CompositeDisposable()

  override fun onStart(owner: LifecycleOwner) {
    superLinksInfoEventManager.trackView()
    val stateAdapter = RenderStateAdapter(view)
    disposables.add(
        feature.subscribe(Consumer { stateAdapter.renderState(it) }, RethrowErrorConsumer,
            RethrowAction))
    disposables.add(
        feature.news().subscribe(Consumer { news(it) }, RethrowNewsErrorConsumer,
            RethrowNewsAction))
    disposables.add(
        view.getCyvoRa().subscribe(Consumer { intent ->
          when (intent) {
            is SuperLinkIntent.Link -> navigator.openUrl(intent.url())
            is SuperLinkIntent.Share -> {
              // Analytics are tracked with the news id before the share action reaches the
              // feature.
              superLinksInfoEventManager.trackShare(intent.news().id())
              feature.accept(SuperLinkAction.Share(intent.news()))
            }
            is SuperLinkIntent.Info -> {
              // An info tap only clears the navigator's loading state and logs a SHARE event with
              // the INFO_ICON source; it does not navigate.
              navigator.setLoading(false)
              superLinksInfoEventManager.trackEvent(EventAction.SHARE, EventSource.INFO_ICON)
            }
          }.exhaustive
        }, RethrowIntentErrorConsumer))
  }

  override fun onStop(owner: LifecycleOwner) {
    disposables.c()
  }

  private fun news(news: SuperLinkNews) {
    when (news) {
      is SuperLinkNews.Close -> {
        view.close()
      }
      is SuperLinkNews.Share -> {
        // Builds image URLs at size 100 from the shared post's images and passes them with the
        // link to the share sheet.
        val urls = news.news().post().images().e().size(100).build()
        view.showShare(news.link(), urls)
      }
    }.exhaustive
  }

  /**
   * A new adapter is created on each onStart; it only forwards state to view.render.
   */
  private class RenderStateAdapter internal constructor(private val view: SuperLinkView) {
    fun renderState(state: SuperLinkState) {
      view.render(state)
    }

  }

  private object RethrowErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
      throw RuntimeException(throwable)
    }
  }

  private object RethrowAction : Action {
    override fun run() {
      // Throws without a cause, because completion carries no throwable.
      throw RuntimeException()
    }
  }

  private object RethrowNewsErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
      throw RuntimeException(throwable)
    }
  }

  private object RethrowNewsAction : Action {
    override fun run() {
      throw RuntimeException()
    }
  }

  private object RethrowIntentErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
      throw RuntimeException(throwable)
    }
  }
}
