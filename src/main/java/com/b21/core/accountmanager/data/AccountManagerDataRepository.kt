/*
 * Serves account manager messages for each onlySeen flag through a cache, fetches them again on
 * demand, and marks them all as read. Each getMessages call builds a MessagesSource that emits one
 * fetch, then a fresh fetch for every signal on refreshRelay. The cache gets a callback that fires
 * that relay and a ten-minute expiration. Because one relay is shared, a refresh runs the request
 * again in every active source, for both flag values.
 */
package com.b21.core.accountmanager.data

import app.domain.chat.Message
import com.zenrizo.clean.data.base.cache.Cache
import com.zenrizo.clean.data.base.expiration.ExpirationTimer
import com.zenrizo.clean.data.base.expiration.Expired
import com.zenrizo.clean.data.base.net.ExceptionLogger
import messages.MessagesRepository
import com.jakewharton.rxrelay2.PublishRelay
import result.Result
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import org.threeten.bp.temporal.ChronoUnit

class AccountManagerDataRepository(
    private val apiRepository: AccountManagerApiRepository,
    private val messagesCache: Cache<Boolean, Result<Throwable, List<Message>>>,
    private val expirationTimerFactory: ExpirationTimer.Factory,
    private val exceptionLogger: ExceptionLogger,
    private val io: Scheduler
) : MessagesRepository {

    private val refreshRelay = PublishRelay.create<Any>()
    private val expirationDefault: () -> Expired = { expirationTimerFactory.create(10L, ChronoUnit.MINUTES) }

    override fun getMessages(onlySeen: Boolean): Flowable<Result<Throwable, List<Message>>> =
        messagesCache.cache(
            onlySeen,
            MessagesSource(
                apiRepository
                    .getLandeRia(onlySeen)
                    .onErrorReturn { e ->
                        exceptionLogger.logException(e)
                        Result.left(e)
                    }
            ),
            { refreshRelay.accept(Unit) },
            { expirationDefault() }
        )

    override fun markAllMessagesAsRead(): Completable =
        apiRepository
            .markMessagesAsSeen()
            .flatMapCompletable { EitherToCompletable.toCompletable(it) }
            .subscribeOn(io)

    override fun refreshMessages() {
        refreshRelay.accept(Unit)
    }

    fun url(nextPage: String) {
        // No-op.
    }

    // Emits the seed result first, then re-runs the seed on every refresh.
    private inner class MessagesSource(
        private val seed: Single<Result<Throwable, List<Message>>>
    ) : () -> Flowable<Result<Throwable, List<Message>>> {

        /**
         * switchMapSingle drops a fetch still in progress when a newer refresh arrives. LATEST
         * keeps only the newest result if the subscriber falls behind.
         */
        override fun invoke(): Flowable<Result<Throwable, List<Message>>> =
            Flowable.concat(
                seed.toFlowable(),
                refreshRelay.switchMapSingle { seed }.toFlowable(BackpressureStrategy.LATEST)
            )
    }
}
