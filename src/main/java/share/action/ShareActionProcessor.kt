/*
 * Turns each ShareAction into a stream of ShareEffect values. Post, profile, product and app
 * shares first get a local image Uri, either downloaded into the given root directory or taken
 * from a fixed profile file. They then call a launcher inside map and emit NoOpEffect, so the
 * effect only marks that the launcher ran. A target package string selects the package-specific
 * launcher calls, and without one the "to others" calls are used. Streams switch to mainScheduler
 * before delivery.
 */
package share.action

import app.analytics2.ShareTracker
import android.content.ClipboardManager
import android.net.Uri
import app.crop.ClipboardHelper
import com.b21.feature.share.presentation.share.ShareContent
import image.uri.ImageUrlUriConverter
import io.reactivex.Flowable
import io.reactivex.Scheduler
import app.profile.SelfUseCase
import result.Result
import result.unwrap
import app.share3.ShareLauncher
import sharing.ShareUtils
import java.io.File
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class ShareActionProcessor(
    private val shareIntentUtils: ShareLauncher,
    private val shareProductIntentUtils: share.ShareLauncher,
    private val urlImage2Uri: ImageUrlUriConverter,
    private val shareUtils: ShareUtils,
    private val clipboard: ClipboardManager,
    private val clipboardBuilder: ClipboardHelper,
    private val getMeUseCase: SelfUseCase,
    private val mainScheduler: Scheduler
): (ShareAction) -> Flowable<out ShareEffect> {

    /**
     * Each action type goes to exactly one handler, and the when covers the sealed class, so a new
     * case needs a branch here.
     */
    override fun invoke(action: ShareAction): Flowable<ShareEffect> {
        return when(action) {
            is ShareAction.Share -> share(action.root, action.shareItem, action.sharePackage)
            is ShareAction.ShareOther -> shareOther(action.root, action.shareItem)
            is ShareAction.ShareCynoZo -> shareCynoZo(action.postId, action.ownerId)
            is ShareAction.CopyLink -> copyLink(action.link, action.image)
        }
    }

    /**
     * Compares the loaded self id with ownerId, so isMinePost is true only on an exact string
     * match; a failed lookup becomes an Error effect rather than an error signal.
     */
    private fun shareCynoZo(postId: String, ownerId: String): Flowable<ShareEffect> {
        return getMeUseCase
            .loadMe()
            .map {
                when(it) {
                    is Result.Success -> {
                        ShareEffect.GetMeSuccessEffect(postId, isMinePost = it.value.unwrap() == ownerId)
                    }
                    is Result.Failure -> {
                        ShareEffect.Error(it.throwable)
                    }
                }
            }
            .observeOn(mainScheduler)
    }

    /**
     * The clipboard is written as soon as copyLink is called, before any subscription, and the
     * returned stream only reports the link and optional image.
     */
    private fun copyLink(link: String, image: String?): Flowable<ShareEffect> {
        clipboard.setPrimaryClip(clipboardBuilder.newPlainClip("shareLink", link))
        return Flowable.just<ShareEffect>(ShareEffect.LinkCopiedEffect(link, image))
    }

    private fun shareOther(root: File, shareItem: ShareContent): Flowable<ShareEffect> {
        return when(shareItem) {
            is ShareContent.PostShare -> {
                val post = shareItem.post
                // The image download starts only after the self-id lookup emits, because flatMap
                // calls downloadImage per result; with the empty fallback id, ownership is true
                // only if the post's user id is also empty.
                return getMeUseCase.loadMe()
                    .flatMap { result ->
                        val me = when(result) {
                            is Result.Failure -> {
                                // A failed lookup does not stop the share; the id falls back to
                                // an empty string and the throwable is not passed on.
                                result.throwable
                                ""
                            }
                            is Result.Success -> result.value.unwrap()
                        }
                        // The file is always root/item_<post id>.jpeg, so a post with id 42 always
                        // targets item_42.jpeg.
                        downloadImage(root, post.id, post.image.findClosest(1080).url) { uri ->
                            shareIntentUtils.sharePostToOthers(post.id, post.user.id == me, uri, ShareTracker.ShareType.POST)
                            ShareEffect.NoOpEffect
                        }
                    }
            }
            is ShareContent.ProfileShare -> {
                uploadProfileImage(root) { uri ->
                    shareIntentUtils.shareProfileToOthers(shareItem.isMyProfile, shareItem.username, shareItem.id, uri)
                    ShareEffect.NoOpEffect
                }
            }
            is ShareContent.ProductShare -> {
                shareProduct(shareItem, root, null)
            }
            is ShareContent.AppShare -> {
                downloadImage(root, shareItem.id + shareItem.username, shareItem.image) { uri ->
                    shareIntentUtils.shareApp(shareItem.id, uri, shareItem.username)
                    ShareEffect.NoOpEffect
                }
            }
        }
    }

    /**
     * Same routing as shareOther, except that url, the target package from ShareAction.Share, is
     * forwarded to every launcher call, including product shares through shareProduct.
     */
    private fun share(root: File, shareItem: ShareContent, url: String): Flowable<ShareEffect> {
        return when(shareItem) {
            is ShareContent.PostShare -> {
                val post = shareItem.post
                return getMeUseCase.loadMe()
                    .flatMap { result ->
                        val me = when(result) {
                            is Result.Failure -> {
                                result.throwable
                                ""
                            }
                            is Result.Success -> result.value.unwrap()
                        }
                        downloadImage(root, post.id, post.image.findClosest(1080).url) { uri ->
                            shareIntentUtils.sharePost(post.id, post.user.id == me, uri, url, ShareTracker.ShareType.POST)
                            ShareEffect.NoOpEffect
                        }
                    }
            }
            is ShareContent.ProfileShare -> {
                uploadProfileImage(root) { uri ->
                    shareIntentUtils.shareProfileToPackage(
                        shareItem.id, shareItem.username, shareItem.isMyProfile, uri, url
                    )
                    ShareEffect.NoOpEffect
                }
            }
            is ShareContent.ProductShare -> {
                shareProduct(shareItem, root, url)
            }
            is ShareContent.AppShare -> {
                // The file name joins id and username, so id "7" with username "bob" gives
                // item_7bob.jpeg.
                downloadImage(root, shareItem.id + shareItem.username, shareItem.image) { uri ->
                    shareIntentUtils.shareApp(shareItem.id, uri, shareItem.username, url)
                    ShareEffect.NoOpEffect
                }
            }
        }
    }

    private fun shareProduct(
        shareItem: ShareContent.ProductShare,
        root: File,
        url: String?
    ): Flowable<ShareEffect> {
        val product = shareItem.product
        val brandProfileImageUrl = shareItem.image
        // Without an image the product is shared right away
        return if (!brandProfileImageUrl.isNullOrEmpty()) {
            downloadImage(root, product.id, brandProfileImageUrl) { uri ->
                sendProduct(shareItem, url, uri)
                ShareEffect.NoOpEffect
            }
        } else {
            // With no image, sendProduct runs in doOnNext, so the share happens when the stream is
            // subscribed and emits, not when shareProduct is called.
            Flowable.just<ShareEffect>(ShareEffect.NoOpEffect).doOnNext {
                sendProduct(shareItem, url, null)
            }
        }
    }

    private fun sendProduct(
        shareItem: ShareContent.ProductShare,
        url: String?,
        uri: Uri?
    ) {
        val product = shareItem.product
        // A null url sends the product through shareToOthers; a non-null url goes to
        // shareToPackage as its last argument.
        if (url == null) {
            shareProductIntentUtils.shareToOthers(product.brand.name, shareItem.username, uri, product.id, shareItem.tagId)
        } else {
            shareProductIntentUtils.shareToPackage(
                product.brand.name,
                shareItem.username,
                uri,
                product.id,
                shareItem.tagId,
                url
            )
        }
    }

    /**
     * Uses the fixed file item_profile.jpeg under root instead of downloading anything. There is
     * no onErrorReturn here, so a 5-second timeout or a failed conversion reaches the subscriber
     * as an error signal rather than an Error effect.
     */
    private fun uploadProfileImage(root: File, afterUploadBlock: (Uri) -> ShareEffect): Flowable<ShareEffect> {
        val profileImagePath = File(root, "item_profile.jpeg")
        val uriSingle = shareUtils
            .toUri(profileImagePath)
            .timeout(5, TimeUnit.SECONDS)
        return uriSingle
            .map { uri -> afterUploadBlock(uri) }
            .toFlowable()
            .observeOn(mainScheduler)
    }

    private fun downloadImage(root: File, id: String, imageUrl: String, afterUploadBlock: (Uri) -> ShareEffect): Flowable<ShareEffect> {
        val path = File(root, "item_$id.jpeg")
        val uriSingle = urlImage2Uri
            .image2Uri(imageUrl, path)
            .timeout(5, TimeUnit.SECONDS)

        // Because onErrorReturn comes after map, failures from the download and from
        // afterUploadBlock both end as one Error effect, and the stream completes instead of
        // erroring.
        return uriSingle
            .map { uri ->
                afterUploadBlock(uri)
            }
            .toFlowable()
            .onErrorReturn { error ->
                when (error) {
                    is TimeoutException -> ShareEffect.Error(
                        TimeoutException("We couldn't get the uri for image $imageUrl saving it to ${path.absolutePath} in 5 seconds")
                    )
                    else -> ShareEffect.Error(error)
                }
            }
            .observeOn(mainScheduler)
    }
}
