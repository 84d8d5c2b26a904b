/*
 * Drives the home feed screen. It forwards FeedFeature states and news to FeedView and turns view
 * events into feature intents or analytics calls. When isWhatsappInstalled is true, it also
 * fetches messages and shows them. Account and message failures are logged and turned into empty
 * lists, and empty lists are not shown, so the view keeps its earlier content. Every subscription
 * goes into the shared disposables, which onDestroy disposes.
 */
package com.zenrizo.clean.presentation.feed

import androidx.lifecycle.LifecycleOwner
import app.analytics2.WhatsAppEventLogger
import app.domain.chat.Message
import app.feed.home.FeedView
import app.user.settings.AccountManagerUseCase
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.feed3.FeedFeature
import app.feed3.FeedIntent
import app.feed3.FeedState
import com.zenrizo.clean.presentation.post.BaseUserlinesPresenter
import app.util.exhaustive
import logging.Logger
import messages.GetMessagesUseCase
import messages.MarkAllMessagesReadUseCase
import io.reactivex.Observable
import io.reactivex.Scheduler
import result.Result

open class HomePresenter(
    private val feedView: FeedView,
    private val feature: FeedFeature,
    private val main: Scheduler,
    open val isWhatsappInstalled: Boolean,
    open val accountManagerUseCase: AccountManagerUseCase,
    open val getMessagesUseCase: GetMessagesUseCase,
    open val markMessagesReadUseCase: MarkAllMessagesReadUseCase,
    open val exceptionLogger: ExceptionLogger,
    open val eventManager: WhatsAppEventLogger
) : BaseUserlinesPresenter(feedView, main) {

    /**
     * Built once on first access; only Data states pass, each mapped to its page items, so loading
     * or error states emit nothing here.
     */
    override val userlines: Observable<List<FeedItem>> by lazy {
        feature.filter { it is FeedState.Data }
            .map { (it as FeedState.Data).page.data }
    }

    /**
     * Does nothing when isWhatsappInstalled is false; each account emission starts a message fetch
     * via flatMap.
     */
    private fun observeLandeRia() {
        if (isWhatsappInstalled)
            disposables.add(
                accountManagerUseCase.getAccountManager().toObservable()
                    .flatMap { accountManager ->
                        when (accountManager) {
                            is Result.Success -> fetchMessages()
                            is Result.Failure -> {
                                // A failed account lookup still emits an empty list, so the
                                // subscriber skips the view instead of erroring.
                                logException(accountManager.error)
                                Observable.just(emptyList<Message>())
                            }
                        }
                    }
                    .observeOn(main)
                    .subscribe(
                        { messages -> if (messages.isNotEmpty()) feedView.showItems(messages) },
                        { error -> logException(error) }
                    )
            )
    }

    /**
     * Unwraps each Result so this stream never errors on a Failure, only on exceptions thrown
     * upstream.
     */
    private fun fetchMessages(): Observable<List<Message>> =
        getMessagesUseCase.getMessages(false)
            .observeOn(main)
            .map { messages ->
                when (messages) {
                    is Result.Success -> messages.value
                    is Result.Failure -> {
                        logException(messages.error)
                        emptyList()
                    }
                }
            }

    /**
     * Sends the error to both the local Logger and the ExceptionLogger.
     */
    private fun logException(e: Throwable) {
        Logger.error(e)
        exceptionLogger.logException(e)
    }

    open fun onHomeFeedChanged(position: Int) {
        eventManager.logHomeFeedChanged(position)
    }

    /**
     * Asks the use case to refresh and then subscribes again, so each call adds one more
     * subscription to disposables.
     */
    open fun onRefresh() {
        getMessagesUseCase.refreshMessages()
        observeLandeRia()
    }

    /**
     * Only logs the outcome; the view is not updated here.
     */
    open fun onMarkAllRead() {
        disposables.add(markMessagesReadUseCase.markAllMessagesAsRead()
            .observeOn(main)
            .subscribe(
                { Logger.debug("Messages marked as read") },
                { error -> logException(error) }
            )
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        observeLandeRia()

        // Both an error and completion of the feature stream throw a RuntimeException, so the
        // stream has to stay open for the presenter's lifetime.
        disposables.add(
            feature.subscribe(
                { state -> feedView.showState(state) },
                { e -> throw RuntimeException(e) },
                { throw RuntimeException() }
            )
        )
        // One-off news items go to showError; termination is treated the same way as for the state
        // stream.
        disposables.add(
            feature.news().subscribe(
                { news -> feedView.showError(news) },
                { e -> throw RuntimeException(e) },
                { throw RuntimeException() }
            )
        )
        // Refresh requests map to LoadNextPage, not a reset; the WhatsApp modal and coupon events
        // only go to analytics.
        disposables.add(
            Observable.wrap(feedView.events)
                .subscribe(
                    { event ->
                        when (event) {
                            is FeedEvent.RefreshRequested -> feature.accept(FeedIntent.LoadNextPage)
                            is FeedEvent.RetryRequested -> feature.accept(FeedIntent.Retry)
                            is FeedEvent.RecyclerViewScroll -> feature.accept(
                                FeedIntent.RecyclerViewScroll(
                                    event.lastVisibleItemPosition
                                )
                            )
                            is FeedEvent.PublishedPost -> feature.accept(FeedIntent.PostPublished(event.postId))
                            is FeedEvent.Dismissed -> eventManager.logWhatsAppModalHide()
                            is FeedEvent.Confirmed -> eventManager.logWhatsAppLaunched()
                            is FeedEvent.CouponCopied -> eventManager.logCopyText(event.coupon, event.id)
                            // A null event is ignored; exhaustive turns the when into an
                            // expression, so the compiler requires a branch for every FeedEvent
                            // subtype.
                            null -> Unit
                        }.exhaustive
                    },
                    { throw RuntimeException(it) }
                )
        )
    }

    /**
     * After dispose, the CompositeDisposable disposes any later additions at once, so a
     * subscription made after this call is cancelled immediately.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        disposables.dispose()
    }
}
