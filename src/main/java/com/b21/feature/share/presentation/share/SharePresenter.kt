/*
 * Connects a share screen's view to a share view model, a tracker and two navigators. In onCreate
 * it subscribes to the model's state, to its news stream and to the view's action stream, and
 * onDestroy drops all three subscriptions. View actions go through handleUserIntent, which shows
 * view effects, records tracking, sends a ShareWish to the model or opens the superlink launcher.
 * News sent back by the model becomes further effects or navigation in handleNews. Two helpers
 * turn a ShareTarget into the matching tracker call.
 */
package com.b21.feature.share.presentation.share

import app.analytics2.ShareTracker
import app.analytics2.UiComponent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import share.action.ShareNews
import share.action.ShareViewModel
import share.action.ShareWish
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import app.share.model.ExternalShareApps
import app.share.model.ShareTarget as ShareTargetApp
import app.share4.ShareOutNavigator
import app.share4.ShareSuperlinkLauncher
import sharing.ShareView
import app.share.superlink.SuperlinkTag
import app.util.exhaustive

/**
 * Lifecycle observer that subscribes in onCreate and calls clear() on disposables in onDestroy; the
 * other lifecycle callbacks do nothing.
 */
open class SharePresenter(
    private val view: ShareView,
    private val navigator: ShareSuperlinkLauncher,
    private val outNavigator: ShareOutNavigator,
    private val feature: ShareViewModel,
    private val shareEventManager: ShareTracker,
    private val uiComponent: UiComponent?
) : DefaultLifecycleObserver {

    /**
     * Holds the subscriptions made in onCreate; clear() disposes them but keeps the container
     * usable, so a later onCreate can add to it again.
     */
    open val disposables = CompositeDisposable()

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        // An error from the model, or the stream completing, throws a RuntimeException instead of
        // being handled.
        disposables.add(
            feature.subscribe(
            // state updates are not handled here
            { },
            { throw RuntimeException(it) },
            { throw  RuntimeException() }
        )
        )
        // Each news item goes to handleNews; errors and completion throw the same way as above.
        disposables.add(
            feature.news().subscribe(
            ::handleNews,
            { throw RuntimeException(it) },
            { throw  RuntimeException() }
        )
        )
        // Observable.wrap adapts the view's source so each action reaches handleUserIntent; this
        // subscription has no completion handler, so completion just ends it.
        disposables.add(
            Observable.wrap(view.cyvoRa)
                .subscribe(
                    ::handleUserIntent,
                    { throw RuntimeException(it) }
                )
        )
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Paired with the three add() calls in onCreate; nothing else in this class calls clear().
        disposables.clear()
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Turns each news item from the model into a view effect, or for GoToCynoZo into a call to the
     * out navigator with postId and isMinePost passed on unchanged.
     */
    open fun handleNews(news: ShareNews) {
        when (news) {
            is ShareNews.LinkCopied -> view.showEffect(ShareEffect.LinkCopied(news.link, news.image))
            is ShareNews.GoToCynoZo -> outNavigator.showCynozoSettings(news.postId, news.isMinePost)
            is ShareNews.ShowError -> view.showEffect(ShareEffect.ShareFinished)
        }.exhaustive
    }

    /**
     * Share and ShareOther forward file, item and package to the model unchanged; the other
     * branches show an effect, track, or both track and send a wish.
     */
    private fun handleUserIntent(action: ShareAction) {
        when (action) {
            is ShareAction.ShareCompleted -> {
                view.showEffect(ShareEffect.LaunchShare(ExternalShareApps.instagram))
            }
            is ShareAction.ShareFailed -> {
                view.showEffect(ShareEffect.LaunchShare(ExternalShareApps.whatsapp))
            }
            is ShareAction.ClickCopyLinkButton -> {
                // Tracking runs before the wish is sent, so the completed event is recorded before
                // the model handles the copy.
                copyLinkFor(action.shareEvent)
                feature.accept(ShareWish.CopyLink(action.link, action.image))
            }
            is ShareAction.ShareCancelled -> view.showEffect(ShareEffect.ShareClosed)
            is ShareAction.ClickShareCynoZo -> {
                // The started event is tracked with the post id before the model is asked to
                // share.
                shareEventManager.trackVlookStarted(action.postId)
                feature.accept(ShareWish.ShareCynoZo(action.postId, action.ownerId))
            }
            is ShareAction.ClickShareSuperLink -> {
                // The sheet effect is shown before the launcher opens.
                view.showEffect(ShareEffect.OpenShareSheet)
                navigator.openShareSuperLink(
                    tags = action.tags.map {
                        // Every tag needs a non-null superlinkLongUrl; a null one throws
                        // NullPointerException and stops this action.
                        SuperlinkTag(it.product, it.id, it.superlinkLongUrl!!, it.x, it.y, it.color)
                    },
                    partialChange = uiComponent
                )
            }
            is ShareAction.Share -> feature.accept(ShareWish.Share(action.file, action.shareItem, action.sharePackage))
            is ShareAction.ShareOther -> feature.accept(ShareWish.ShareOther(action.file, action.shareItem))
            is ShareAction.TriggerShareEvent -> shareFor(action.shareEvent)
        }.exhaustive
    }

    /**
     * Records a share-started event only when the target's id is present, and a null id skips
     * tracking. Product passes tagId as given, possibly null, with null as the third argument.
     */
    private fun shareFor(target: ShareTarget) {
        when ( target ) {
            is ShareTarget.App -> target.ownerId?.let { shareEventManager.trackShareAppStarted(it) }
            is ShareTarget.Post -> target.postId?.let { shareEventManager.trackSharePostStarted(it) }
            is ShareTarget.Profile -> target.ownerId?.let { shareEventManager.trackShareProfileStarted(it) }
            is ShareTarget.Product -> target.productId?.let {
                shareEventManager.trackShareProductStarted(it, target.tagId, null)
            }
        }.exhaustive
    }

    /**
     * Records a copy-link completed event under the COPY_LINK app name. Post, Profile and Product
     * skip it when their id is null, while App calls the tracker with ownerId as it is, null
     * included.
     */
    private fun copyLinkFor(target: ShareTarget) {
        when ( target ) {
            is ShareTarget.App -> target.ownerId.let {
                shareEventManager.trackShareAppCompleted(
                    ShareTargetApp.COPY_LINK.appName,
                    it
                )
            }
            is ShareTarget.Post -> target.postId?.let {
                shareEventManager.trackSharePostCompleted(
                    it,
                    ShareTargetApp.COPY_LINK.appName,
                    ShareTracker.ShareType.LINK
                )
            }
            is ShareTarget.Profile -> target.ownerId?.let {
                shareEventManager.trackShareProfileCompleted(
                    it,
                    ShareTargetApp.COPY_LINK.appName
                )
            }
            is ShareTarget.Product -> target.productId?.let {
                shareEventManager.trackShareProductCompleted(
                    it,
                    target.tagId,
                    ShareTargetApp.COPY_LINK.appName
                )
            }
        }.exhaustive
    }
}
