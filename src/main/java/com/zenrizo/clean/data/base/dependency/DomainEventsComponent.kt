package com.zenrizo.clean.data.base.dependency

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import userline.data.Post
import io.reactivex.functions.Consumer

/**
 * This is a singleton, so every class that injects it shares these same fields. A second instance
 * would hold events that none of the existing callers see.
 */
@Singleton
class DomainEventsComponent @Inject constructor() {

    /**
     * The two notification events are handed out as Observable<*>, so callers on that side cannot rely on
     * the Unit element type.
     */
    private val onNotificationReceived: Relay<Unit> = PublishRelay.create()
    private val onNotificationsRead: Relay<Unit> = PublishRelay.create()
    private val onFollow: Relay<Pair<String, Boolean>> = PublishRelay.create()
    private val onPostUpdated: Relay<Post> = PublishRelay.create()
    private val onPostCreated: Relay<String> = PublishRelay.create()
    private val onWishlistAction: Relay<Pair<String, Boolean>> = PublishRelay.create()
    private val onCopySuperLinkAction: Relay<CopySuperlinkData> = PublishRelay.create()

    /**
     * Each field is returned by two methods, typed Observable and Consumer. Both return the same object, so
     * the Observable and Consumer providers of one event always share state.
     */
    fun onNotificationReceivedObservableProvider(): Observable<*> = onNotificationReceived
    fun onNotificationReceivedConsumerProvider(): Consumer<Unit> = onNotificationReceived
    fun onNotificationsReadObservableProvider(): Observable<*> = onNotificationsRead
    fun onNotificationsReadConsumerProvider(): Consumer<Unit> = onNotificationsRead

    fun onFollowObservableProvider(): Observable<Pair<String, Boolean>> = onFollow
    fun onFollowConsumerProvider(): Consumer<Pair<String, Boolean>> = onFollow

    fun onPostUpdatedObservableProvider(): Observable<Post> = onPostUpdated
    fun onPostUpdatedConsumerProvider(): Consumer<Post> = onPostUpdated

    fun onPostCreatedObservableProvider(): Observable<String> = onPostCreated
    fun onPostCreatedConsumerProvider(): Consumer<String> = onPostCreated

    fun onWishlistActionObservableProvider(): Observable<Pair<String, Boolean>> = onWishlistAction
    fun onWishlistActionConsumerProvider(): Consumer<Pair<String, Boolean>> = onWishlistAction

    fun onCopySuperLinkActionObservableProvider(): Observable<CopySuperlinkData> = onCopySuperLinkAction
    fun onCopySuperLinkActionConsumerProvider(): Consumer<CopySuperlinkData> = onCopySuperLinkAction

}
