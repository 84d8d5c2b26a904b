/*
 * Turns each caption-screen action, together with the current CaptionState, into a stream of
 * CaptionEffect; every branch builds a Flowable that invoke converts to an Observable. Hashtag
 * autocomplete waits 250 ms before searching and is cut short through a shared PublishRelay that
 * fires on each new autocomplete request, so only the latest search can deliver results.
 * Publishing uploads the image and then creates the post, while confirming edits the existing
 * post. Both start with ShowLoading, emit Close on failure, and on success navigate through the
 * navigator without emitting anything further. Analytics events tagged with postCreate.postId are
 * logged along the way.
 */
package app.caption

import app.analytics2.TaggingEventTracker
import app.brands.AllBrandsUseCase
import app.brands.PrefixSearchUseCase
import app.brands.UserBrandsUseCase
import app.hashtags.HashtagGroup
import app.media2.UriParser
import app.model.Page
import app.popup.BrandsCollaborationPopUpHelper
import result.getOrElse
import result.left
import result.map
import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import com.b21.feature.publish.domain.post.PublishPostException
import com.b21.feature.publish.presentation.publish.CreatePostUseCase
import model.hashtag.Hashtag
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import postcreate.PostCreateNavigator
import publish.post.EditPostUseCase
import publish.post.PostResources
import publish.post.UploadImageUseCase
import pc.PostCreate
import java.util.concurrent.TimeUnit
import app.caption.CaptionEffect

/**
 * Used as a plain function value (state, action) -> effects. The two schedulers are used for the
 * autocomplete delay and for delivering results.
 */
internal class CaptionEffectHandler(
    private val getHashtagGroupsUseCase: UserBrandsUseCase,
    private val getHashtagsUseCase: PrefixSearchUseCase,
    private val getRecentHashtagsUseCase: AllBrandsUseCase,
    private val editPostUseCase: EditPostUseCase,
    private val uploadMediaUseCase: UploadImageUseCase,
    private val createPostUseCase: CreatePostUseCase,
    private val brandsCollaborationPopUpUseCase: BrandsCollaborationPopUpHelper,
    private val eventManager: TaggingEventTracker,
    private val postCreate: PostCreate,
    private val uriParser: UriParser,
    private val navigator: PostCreateNavigator,
    private val computation: Scheduler,
    private val mainScheduler: Scheduler
) : (CaptionState, CaptionAction) -> Observable<out CaptionEffect> {

    // Emits on every caption change so a pending autocomplete search is cancelled
    private val typingSubject: Relay<Unit> = PublishRelay.create()

    /**
     * Cancel reloads the hashtag suggestion groups instead of clearing anything. AddCaption,
     * AddHashtagToCaption and Reset emit a single effect synchronously.
     */
    override fun invoke(
        state: CaptionState,
        action: CaptionAction
    ): Observable<out CaptionEffect> {
        return when (action) {
            is CaptionAction.AddCaption -> Flowable.just(CaptionEffect.ShowCaption(action.caption))
            is CaptionAction.GetHashtagAutocomplete ->
                getHashtagsAndShowCaption(action.caption, action.cursorPosition)
            is CaptionAction.Cancel -> loadHashtagSuggestions()
            is CaptionAction.AddHashtagToCaption -> addHashtag(
                action.hashtag,
                state.caption,
                state.hashtagGroups
            )
            is CaptionAction.AutocompleteHashtagIntoCaption -> selectAutocomplete(
                action.hashtag,
                action.cursorPosition,
                state.caption,
                state.autocompleteHashtags
            )
            is CaptionAction.Confirm -> editPost(postCreate, state.caption)
            is CaptionAction.Reset -> showPostImage()
            is CaptionAction.Done -> publishPost(postCreate, state.caption)
        }.toObservable()
    }

    private fun addHashtag(
        hashtag: String,
        caption: String,
        hashtagGroups: List<HashtagGroup>
    ): Flowable<out CaptionEffect> {
        // Groups store hashtag names without the leading '#', so "#sun" is looked up as "sun".
        // Indexing with [0] requires at least one group to contain it; otherwise an
        // IndexOutOfBoundsException is thrown out of invoke.
        val group = hashtagGroups.filter {
            it.hashtags.contains(hashtag.removePrefix("#"))
        }[0]
        eventManager.logQuickHashtagSelected(group.name, hashtag, postCreate.postId)

        // A separating space is inserted only when the caption ends in a non-whitespace character:
        // "hello" + "#sun" gives "hello #sun" with the cursor at 10, "hello " gives "hello #sun",
        // and "" gives "#sun".
        val textToAdd = when (caption.isNotEmpty() && !caption.last().isWhitespace()) {
            true -> "$caption $hashtag"
            false -> "$caption$hashtag"
        }
        return Flowable.just(
            CaptionEffect.ShowCaptionWithCursor(
                caption = textToAdd,
                cursorPosition = textToAdd.length
            )
        )
    }

    private fun selectAutocomplete(
        hashtag: String,
        cursorPosition: Int,
        caption: String,
        autocompleteHashtags: List<Hashtag>
    ): Flowable<CaptionEffect> {
        val newCaption = replaceHashtag(hashtag, cursorPosition, caption)
        val hashtagDetails = autocompleteHashtags.firstOrNull {
            it.name == hashtag
        }

        // When the chosen hashtag is not in the autocomplete list, indexOf(null) logs position -1
        // and the occurrence count is null.
        eventManager.logHashtagSelected(
            hashtag,
            autocompleteHashtags.indexOf(hashtagDetails),
            hashtagDetails?.occurrences,
            postCreate.postId
        )
        // A null or empty replacement closes the screen instead of showing the caption.
        val effect: Flowable<CaptionEffect> = if (newCaption.isNullOrEmpty()) {
            Flowable.just(CaptionEffect.Close)
        } else {
            val tempHashtag = extractHashtag(cursorPosition, caption)
            // The cursor moves past the inserted hashtag, less the fragment already typed, plus
            // one more position. For example, with the cursor at 10, an extracted fragment of
            // length 3 and a hashtag of length 5, the new cursor is 10 + 2 + 1 = 13.
            val difference = if (tempHashtag.isNullOrEmpty()) {
                hashtag.length
            } else {
                hashtag.length - tempHashtag.length
            }

            Flowable.just(
                CaptionEffect.ShowCaptionWithCursor(
                    caption = newCaption,
                    cursorPosition = cursorPosition + difference + 1
                )
            )
        }
        return effect
    }

    private fun editPost(postCreate: PostCreate, caption: String): Flowable<CaptionEffect> {
        // The !! runs eagerly, before any stream exists, so a missing postId throws out of invoke
        // rather than becoming Close.
        val postId = postCreate.postId!!
        return editPostUseCase.editPost(postId, caption, postCreate.tags)
            .flatMapPublisher {
                it.fold(
                    { error ->
                        when (error) {
                            // Both failure variants close the screen. A successful edit logs the
                            // event and then leaves through emptyEffects.
                            PublishPostException.TooMuchHashtags ->
                                Flowable.just(CaptionEffect.Close)
                            is PublishPostException.Default -> Flowable.just(CaptionEffect.Close)
                        }
                    },
                    { post ->
                        eventManager.logPostEditComplete(post.id)
                        // Navigation happens as a side effect inside flatMapPublisher, so it fires
                        // only when the edit succeeds.
                        emptyEffects()
                    }
                )
            }
            .onErrorReturnItem(CaptionEffect.Close)
            .observeOn(mainScheduler)
            .startWith(CaptionEffect.ShowLoading)
    }

    /**
     * Calls showMain at the moment it is invoked and returns a stream that completes without
     * items.
     */
    private fun emptyEffects(): Flowable<CaptionEffect> {
        navigator.showMain()
        return Flowable.empty()
    }

    private fun loadHashtagSuggestions(): Flowable<CaptionEffect> {
        // Emits only after both sources have produced a value, then again on every later emission
        // from either. Failed results are replaced by an empty page or list, so errors never end
        // the stream.
        return Flowable.combineLatest<Page<List<HashtagGroup>>, List<Hashtag>, CaptionEffect>(
            getHashtagGroupsUseCase.getUserBrands().map {
                it.getOrElse { Page(emptyList(), null, null) }
            },
            getRecentHashtagsUseCase.getBrands().map {
                it.getOrElse { emptyList() }
            }
        ) { hashtagGroups: Page<List<HashtagGroup>>, recentHashtags: List<Hashtag> ->
            combineHashtagData(
                hashtagGroups,
                recentHashtags
            )
        }.observeOn(mainScheduler)
    }

    private fun combineHashtagData(
        hashtagGroups: Page<List<HashtagGroup>>,
        recentHashtags: List<Hashtag>
    ): CaptionEffect.ShowHashtagGroups = if (hashtagGroups.data.isNotEmpty()) {
        val newHashtagGroups = hashtagGroups.data.toMutableList()

        // Recent hashtag names are appended to the first group, which replaces the original at
        // index 0. For example, a first group ["a","b"] with recent ["c"] becomes ["a","b","c"].
        // When there are no groups, the recent hashtags are dropped.
        val recentHashtagsGroup = newHashtagGroups[0].copy(
            hashtags = newHashtagGroups[0].hashtags + recentHashtags.map { it.name }
        ).also {
            newHashtagGroups.removeAt(0)
            newHashtagGroups.add(0, it)
        }
        CaptionEffect.ShowHashtagGroups(newHashtagGroups.toList())
    } else {
        CaptionEffect.ShowHashtagGroups(emptyList())
    }

    private fun getHashtagsAndShowCaption(
        caption: String,
        cursorPosition: Int
    ): Flowable<out CaptionEffect> {

        // A null prefix means the cursor is not inside a hashtag, so the caption is shown without
        // a search.
        val prefix = extractHashtag(cursorPosition, caption)
        // Firing the relay before the new stream subscribes ends the previous search through its
        // takeUntil. PublishRelay does not replay, so the stream built below is not cancelled by
        // this same signal.
        typingSubject.accept(Unit)
        return if (prefix == null) {
            Flowable.just(CaptionEffect.ShowCaption(caption))
        } else {
            // If another autocomplete action arrives within the 250 ms delay, this stream ends
            // before logging or searching. A failed search emits Close. SetCaption is emitted
            // immediately, ahead of the delayed results.
            Single.just(Unit)
                .delay(250, TimeUnit.MILLISECONDS, computation)
                .doOnSuccess {
                    eventManager.logHashtagAutocomplete(prefix, postCreate.postId)
                }
                .flatMapPublisher {
                    getHashtagsUseCase.searchSuggestions(prefix)
                        .map {
                            it.fold(
                                { CaptionEffect.Close },
                                { hashtags -> CaptionEffect.ShowAutocompleteHashtags(hashtags) }
                            )
                        }
                }
                .observeOn(mainScheduler)
                .takeUntil(typingSubject.toFlowable(BackpressureStrategy.LATEST))
                .startWith(CaptionEffect.SetCaption(caption))
        }
    }

    private fun showPostImage(): Flowable<out CaptionEffect> {
        // Throws if no image has been set, before any effect is emitted.
        val image = postCreate.image!!
        return Flowable.just(CaptionEffect.ShowPostImage(image))
    }

    private fun navigateToFeed(feedId: String): Flowable<CaptionEffect> {
        navigator.showPublishedPost(feedId)
        return Flowable.empty()
    }

    private fun publishPost(postCreate: PostCreate, caption: String): Flowable<CaptionEffect> {

        // The defer postpones parsing and uploading until subscription, so a missing image here
        // becomes a stream error that onErrorReturn turns into Close.
        val uploadMedia = Single.defer {
            uploadMediaUseCase.uploadImage(
                uriParser.parseUri(postCreate.image!!)
            ).map { either ->
                either.map {
                    PostResources(
                        videoPath = null,
                        imageVideoPath = it
                    )
                }
            }
        }

        // An upload failure is passed through as a left value without calling createPostUseCase.
        // Only a successful upload creates the post, using the uploaded path, the caption and the
        // tags.
        val postCreation = uploadMedia.flatMap { either ->
            either.fold(
                { Single.just(it.left()) },
                { uploadedImage ->
                    createPostUseCase.execute(
                        uploadedImage.imageVideoPath,
                        uploadedImage.videoPath,
                        caption,
                        postCreate.tags
                    )
                }
            )
        }

        return postCreation.flatMapPublisher { eitherResult ->
            eitherResult.fold(
                { error ->
                    val newState = when (error) {
                        is PublishPostException.TooMuchHashtags -> CaptionEffect.Close
                        is PublishPostException.Default -> CaptionEffect.Close
                    }
                    // Every publish failure variant ends in Close.
                    Flowable.just<CaptionEffect>(newState)
                },
                { feedId ->
                    brandsCollaborationPopUpUseCase.recordPublished()
                    // On success the publish is recorded for the collaboration pop-up, the
                    // completion is logged, and the app navigates to the new post, emitting no
                    // further effects.
                    eventManager.logPostCompleted(feedId)

                    navigateToFeed(feedId)
                }
            )
        }
            .observeOn(mainScheduler)
            .startWith(CaptionEffect.ShowLoading)
            .onErrorReturn { CaptionEffect.Close }
    }
}
