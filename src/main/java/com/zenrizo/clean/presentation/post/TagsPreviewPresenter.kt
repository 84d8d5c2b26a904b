/*
 * Turns product-tag interactions coming from a view into navigation, analytics logging, wishlist
 * updates and snackbar feedback, tied to a lifecycle. The view's tag event stream is published
 * once and split by event type into throttled Flowables. The three click streams build deferred
 * actions that are merged and run on the main scheduler, while wishlist toggles call the wishlist
 * use case and report the outcome. Every subscription is made in onCreate before connect() starts
 * the shared source, and onDestroy disposes them together.
 */
package com.zenrizo.clean.presentation.post

import app.abtest.SuperlinksRewardsStatus
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.model.Response
import com.zenrizo.R
import wishlist2.WishlistActions
import app.analytics2.EventSource
import app.analytics2.ProductEventLogger
import io.reactivex.observables.ConnectableObservable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import app.user.settings.UsernameFlow
import tutorial.SessionCountIncrementer
import io.reactivex.disposables.CompositeDisposable
import result.Result
import ui.SnackbarHelper
import app.navigation.MainNavigation
import app.navigation.Navigator
import java.util.concurrent.TimeUnit

class TagsPreviewPresenter(
    view: TagEventsSource,
    private val navigator: Navigator,
    private val outNavigator: MainNavigation,
    private val tagEventManager: ProductEventLogger,
    private val source: EventSource,
    private val addRemoveActionsWishListUseCase: WishlistActions,
    private val leadTutorialUseCase: SessionCountIncrementer,
    private val usernameUseCase: UsernameFlow,
    private val superLinksABTestUseCase: SuperlinksRewardsStatus,
    private val snackbarHelper: SnackbarHelper,
    private val main: Scheduler,
    private val computation: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Separates building an action from running it: the subscriber on the main scheduler invokes
     * it, and a null action is skipped.
     */
    private data class Event(val event: (() -> Unit)? = null)

    /**
     * publish() lets the four typed streams share one upstream subscription. Nothing flows until
     * connect() at the end of onCreate, so each stream is already subscribed and none misses an
     * early event.
     */
    private val tagEvents: ConnectableObservable<ProductTagEvent> = view.tagEvents.publish()
    /**
     * Holds every subscription made in onCreate so onDestroy can act on them together.
     */
    private val disposables = CompositeDisposable()

    /**
     * Turns each similar-products click into an action that navigates and logs with the product
     * id.
     */
    private fun onSimilarProfileClick(): Flowable<Event> {
        /**
         * throttleFirst keeps the first event of each one-second window on the computation
         * scheduler. For example, clicks at 0 ms and 400 ms give one action, and a click at 1100
         * ms gives another.
         */
        return tagEvents.toFlowable(BackpressureStrategy.LATEST)
            .ofType(ProductTagEvent.SimilarProductsClick::class.java)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS, computation)
            .map { event ->
                Event(
                    event = {
                        navigator.showSimilarProducts(event.tag.product.id)
                        tagEventManager.logSimilarProducts(event.tag.product.id)
                    }
                )
            }
    }

    private fun createTagStream(): Flowable<Event> {
        // withLatestFrom emits only for a click, once the username and the superlinks status have
        // each produced a value. A new username or superlinks value only updates what the next
        // click uses.
        return tagEvents.toFlowable(BackpressureStrategy.LATEST)
            .ofType(ProductTagEvent.ViewMoreClick::class.java)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS, computation)
            .withLatestFrom(
                usernameUseCase.observeUsername(),
                superLinksABTestUseCase.observeSuperlinks().toFlowable(BackpressureStrategy.LATEST),
                ::buildTagAction
            )
    }

    /**
     * Builds the action for a ViewMoreClick. The ownership checks run only when the action is
     * invoked, using the username and flag captured at click time.
     */
    private fun buildTagAction(
        event: ProductTagEvent.ViewMoreClick,
        myUsername: Response<String, Boolean>,
        superlinksABTest: Boolean
    ): Event {
        return Event(
            event = {
                with(event.tag) {
                    val postOwnerUsername = postOwnerUsername
                    // Ownership needs a true response state and data equal to the post owner's
                    // username. A response whose state is false never counts as mine.
                    val isMine = myUsername.state && myUsername.data == postOwnerUsername
                    // All three conditions must hold, so the user's own post without a
                    // superlinkLongUrl gives false.
                    val isSponsoredSuperlink =
                        isMine && superlinksABTest && superlinkLongUrl != null
                    // The isMine argument receives isSponsoredSuperlink, not isMine. It is
                    // therefore false for the user's own post unless the flag is on and a long URL
                    // exists.
                    outNavigator.openProductTagDetail(
                        product = product,
                        tagId = id,
                        x = x,
                        y = y,
                        tagColor = color,
                        postId = postId,
                        authorImage = postImage,
                        postOwnerUsername = postOwnerUsername,
                        isMine = isSponsoredSuperlink,
                        typeOfParticipant = superlinkLongUrl,
                        source = source,
                        section = null,
                        view = event.view
                    )
                    tagEventManager.logProductDetailWithOrigin(
                        postId,
                        id,
                        product.id,
                        event.eventOrigin
                    )
                }
            }
        )
    }

    /**
     * For each throttled event, flatMapSingle removes the product if it is already wishlisted by
     * the user, and otherwise adds it. Later taps can start while an earlier Single is still
     * pending.
     */
    private fun onWishListActions(): Flowable<Result<Throwable, Unit>> {
        return tagEvents.toFlowable(BackpressureStrategy.LATEST)
            .ofType(ProductTagEvent.WishListAction::class.java)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS, computation)
            .flatMapSingle { action ->
                if (action.isWishlistedByMe) {
                    // observeOn(main) comes before doOnSuccess, so logging and snackbars run on
                    // the main scheduler.
                    addRemoveActionsWishListUseCase
                        .removeProduct(action.productId)
                        .observeOn(main)
                        .doOnSuccess { result ->
                            if (result.isSuccess()) {
                                tagEventManager.logItemUnsaved(action.productId)
                                snackbarHelper.show(R.string.itemRemovedFromWishlist)
                            } else {
                                // Covers only a failed Result. An error signalled by the Single
                                // itself reaches the subscriber's error handler instead.
                                snackbarHelper.show(R.string.genericError)
                            }
                        }
                } else {
                    addRemoveActionsWishListUseCase
                        .addProduct(action.productId)
                        .observeOn(main)
                        .doOnSuccess { result ->
                            if (result.isSuccess()) {
                                tagEventManager.logItemSaved(action.productId, action.tagId)
                                // The snackbar's action button opens the user's wishlist and logs
                                // that this notification was opened.
                                snackbarHelper.showWithAction(
                                    R.string.itemAddedToWishlist,
                                    R.string.itemAddedToWishlistAction
                                ) {
                                    navigator.showMyWishList()
                                    tagEventManager.logWishlistNotificationOpened()
                                }
                            } else {
                                snackbarHelper.show(R.string.genericError)
                            }
                        }
                }
            }
    }

    /**
     * The buy action opens the buy page with the product link and the brand's name and url, logs a
     * lead, then marks tutorial sessions done.
     */
    private fun onBuyWebViewEvents() = tagEvents.toFlowable(BackpressureStrategy.LATEST)
        .ofType(ProductTagEvent.BuyWebViewClick::class.java)
        .throttleFirst(1000L, TimeUnit.MILLISECONDS, computation)
        .map { event ->
            Event(
                event = {
                    val url = event.tag.product.brand
                    val shareLink = event.tag.product.url!!
                    navigator.showBuyPage(
                        shareLink,
                        event.tag.postId,
                        event.tag.id,
                        url.name,
                        url.url
                    )
                    tagEventManager.logLeadFromPreview(
                        event.tag.postId,
                        event.tag.id,
                        event.tag.product.id
                    )
                    leadTutorialUseCase.markSessionsDone()
                }
            )
        }

    override fun onCreate(owner: LifecycleOwner) {
        // The click streams emit on the computation scheduler after throttling, so observeOn(main)
        // makes every action run on the main thread.
        val tagsStream = Flowable
            .merge(
                listOf(
                    createTagStream(),
                    onSimilarProfileClick(),
                    onBuyWebViewEvents()
                )
            )
            .observeOn(main)

        disposables.add(
            tagsStream.subscribe(
                {
                    // The safe call skips an Event built without an action.
                    it.event?.invoke()
                },
                { error ->
                    throw RuntimeException(error)
                }
            )
        )

        // Success values are ignored here because feedback is already given in doOnSuccess.
        val wishListStream = onWishListActions()
            .observeOn(main)

        disposables.add(
            wishListStream.subscribe(
                {},
                { error -> throw RuntimeException(error) }
            )
        )

        // connect() must come last. Its Disposable is kept so that onDestroy also disconnects the
        // shared source.
        disposables.add(tagEvents.connect())
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Once disposed, a CompositeDisposable immediately disposes anything added later, so
        // calling onCreate again on this instance subscribes nothing.
        disposables.dispose()
    }
}
