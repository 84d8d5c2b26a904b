package com.zenrizo.clean.data.base.dependency

import com.jakewharton.rxrelay2.PublishRelay as c_2
import com.jakewharton.rxrelay2.Relay as d_2
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable as p_2
import userline.data.Post
import io.reactivex.functions.Consumer as e_2

/**
 * This is a singleton, so every class that injects it shares these same fields. A second instance
 * would hold events that none of the existing callers see.
 */
@Singleton
class DomainEventsComponent @Inject constructor() {

    /**
     * The two notification events are handed out as p_2<*>, so callers on that side cannot rely on
     * the Unit element type.
     */
    private val onNotificationReceived: d_2<Unit> = c_2.create()
    private val onNotificationsRead: d_2<Unit> = c_2.create()
    private val onFollow: d_2<Pair<String, Boolean>> = c_2.create()
    private val onPostUpdated: d_2<Post> = c_2.create()
    private val onPostCreated: d_2<String> = c_2.create()
    private val onWishlistAction: d_2<Pair<String, Boolean>> = c_2.create()
    private val onCopySuperLinkAction: d_2<CopySuperlinkData> = c_2.create()

    /**
     * Each field is returned by two methods, typed p_2 and e_2. Both return the same object, so
     * the Observable and Consumer providers of one event always share state.
     */
    fun onNotificationReceivedObservableProvider(): p_2<*> = onNotificationReceived
    fun onNotificationReceivedConsumerProvider(): e_2<Unit> = onNotificationReceived
    fun onNotificationsReadObservableProvider(): p_2<*> = onNotificationsRead
    fun onNotificationsReadConsumerProvider(): e_2<Unit> = onNotificationsRead

    fun onFollowObservableProvider(): p_2<Pair<String, Boolean>> = onFollow
    fun onFollowConsumerProvider(): e_2<Pair<String, Boolean>> = onFollow

    fun onPostUpdatedObservableProvider(): p_2<Post> = onPostUpdated
    fun onPostUpdatedConsumerProvider(): e_2<Post> = onPostUpdated

    fun onPostCreatedObservableProvider(): p_2<String> = onPostCreated
    fun onPostCreatedConsumerProvider(): e_2<String> = onPostCreated

    fun onWishlistActionObservableProvider(): p_2<Pair<String, Boolean>> = onWishlistAction
    fun onWishlistActionConsumerProvider(): e_2<Pair<String, Boolean>> = onWishlistAction

    fun onCopySuperLinkActionObservableProvider(): p_2<CopySuperlinkData> = onCopySuperLinkAction
    fun onCopySuperLinkActionConsumerProvider(): e_2<CopySuperlinkData> = onCopySuperLinkAction

}
