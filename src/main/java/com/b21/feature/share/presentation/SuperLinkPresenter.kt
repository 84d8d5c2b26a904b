/*
 * Drives a superlink share screen from the view model, a stream of copy-superlink items and the
 * view's event stream. An item with a null or empty url closes the view. A creativity item shows
 * the superlink with its tag and price details. A normal item is either shared at once or shown in
 * an alert, depending on its platform. View events open tag details, open rewards info and log it,
 * or pass an image share to the view model, and every stream error is rethrown.
 */
package com.b21.feature.share.presentation

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.FeatureType
import app.analytics2.InfoIconSource
import app.analytics2.SuperlinkShareLogger
import share.Platform
import app.share2.ShareViewModel
import app.share2.ShareWish
import app.share3.ShareLauncher
import app.share4.ShareOutNavigator
import app.share.superlink.SuperlinkView
import app.util.exhaustive
import com.zenrizo.clean.data.base.dependency.CopySuperlinkData
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class SuperLinkPresenter(
    private val view: SuperlinkView,
    private val feature: ShareViewModel,
    private val navigator: ShareOutNavigator,
    private val superLinksInfoEventManager: SuperlinkShareLogger,
    private val shareIntentUtils: ShareLauncher,
    private val postImageUrl: String?,
    private val copySuperLinkEmitter: Observable<CopySuperlinkData>
) : DefaultLifecycleObserver {
    private val disposables = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        // States are ignored; errors and completion are not expected
        disposables.add(feature.subscribe({ state ->
        }, {
            throw RuntimeException(it)
        }, {
            throw RuntimeException()
        }))

        disposables.add(copySuperLinkEmitter.subscribe({ data ->
            val url = data.url
            // url is copied into a local so that the null-or-empty check smart-casts it to String
            // for both branches; for example, a Normal item with an empty url closes the view and
            // is never shared.
            if (url.isNullOrEmpty()) view.close() else {
                when (data) {
                    is CopySuperlinkData.Creativity -> {
                        // When it is not null, the postImageUrl given at construction replaces the
                        // item's own imageUrl.
                        view.showSuperlink(
                            data.tagId,
                            postImageUrl ?: data.imageUrl,
                            url,
                            data.brandName,
                            data.price,
                            data.originalPrice ,
                            data.platform
                        )
                    }
                    is CopySuperlinkData.Normal -> shareSuperlink(data, url)
                }.exhaustive
            }
        }, {
            throw RuntimeException(it)
        }))

        disposables.add(view.cyvoRa.subscribe({ action ->
            when (action) {
                is ShareEvent.SuperlinkTagClicked -> navigator.showTagDetail(action.superlinkTag)
                is ShareEvent.Dismissed -> {
                    // Dismissal navigates first and then logs link info with the SHARE feature
                    // type and the INFO_ICON source.
                    navigator.showRewardsInfo()
                    superLinksInfoEventManager.logLinkInfo(FeatureType.SHARE, InfoIconSource.INFO_ICON)
                }
                is ShareEvent.ShareCreativityImage -> feature.accept(
                    ShareWish.ShareImageWish(
                        action.root,
                        action.imageToShare,
                        action.urlToShare,
                        action.sharePlatform
                    )
                )
            }.exhaustive
        }, {
            throw RuntimeException(it)
        }))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // dispose, unlike clear, leaves the container disposing anything added later, so this
        // instance cannot subscribe again.
        disposables.dispose()
    }

    private fun shareSuperlink(data: CopySuperlinkData.Normal, url: String) {
        // Only Platform.OTHERS launches a share with the url right away; any other platform shows
        // an alert with the url and the item's image url.
        if (data.sharePlatform == Platform.OTHERS) {
            shareIntentUtils.shareLink(url)
        } else {
            view.showAlert(url, data.imageUrl)
        }
    }
}
