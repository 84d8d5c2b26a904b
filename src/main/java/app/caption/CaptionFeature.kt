/*
 * Assembles the caption-editing presenter from its parts and hands them to BasePresenter. Screen
 * intents become actions through IntentToActionMapper. CaptionEffectHandler, built from every
 * injected use case, helper and scheduler, turns actions into effects. CaptionReducer folds each
 * effect into a new CaptionState, and CaptionSideEffectMapper derives one-off screen commands from
 * the action, effect and state. The same postCreate instance feeds both the starting actions and
 * the effect handler, so both work on one shared PostCreate.
 */
package app.caption

import app.analytics2.TaggingEventTracker
import app.brands.AllBrandsUseCase
import app.brands.PrefixSearchUseCase
import app.brands.UserBrandsUseCase
import app.media2.UriParser
import app.popup.BrandsCollaborationPopUpHelper
import app.util.exhaustive
import com.b21.feature.publish.presentation.publish.CreatePostUseCase
import io.reactivex.Scheduler
import postcreate.PostCreateNavigator
import pc.PostCreate
import presenter.BasePresenter
import publish.post.EditPostUseCase
import publish.post.UploadImageUseCase

/**
 * The state starts loading with an empty caption until the initial actions run. computation and
 * mainScheduler share the type Scheduler, so swapping them at a call site still compiles. The same holds
 * for the two use cases typed by brand names.
 */
open class CaptionFeature(
    getHashtagGroupsUseCase: UserBrandsUseCase,
    getHashtagsUseCase: PrefixSearchUseCase,
    getRecentHashtagsUseCase: AllBrandsUseCase,
    editPostUseCase: EditPostUseCase,
    uploadMediaUseCase: UploadImageUseCase,
    createPostUseCase: CreatePostUseCase,
    brandsCollaborationPopUpUseCase: BrandsCollaborationPopUpHelper,
    eventManager: TaggingEventTracker,
    postCreate: PostCreate,
    uriParser: UriParser,
    navigator: PostCreateNavigator,
    computation: Scheduler,
    mainScheduler: Scheduler,
) : BasePresenter<CaptionIntent, CaptionAction, CaptionEffect, CaptionState, CaptionSideEffect>(
    initialState = CaptionState(
        hashtagGroups = emptyList(),
        autocompleteHashtags = emptyList(),
        caption = "",
        imagePath = "",
        isLoading = true,
    ),
    initialActionProvider = CaptionInitialProvider(postCreate),
    IntentToActionMapper,
    effectHandler = CaptionEffectHandler(
        getHashtagGroupsUseCase,
        getHashtagsUseCase,
        getRecentHashtagsUseCase,
        editPostUseCase,
        uploadMediaUseCase,
        createPostUseCase,
        brandsCollaborationPopUpUseCase,
        eventManager,
        postCreate,
        uriParser,
        navigator,
        computation,
        mainScheduler
    ),
    reducer = CaptionReducer(),
    sideEffectMapper = CaptionSideEffectMapper()
) {

    /**
     * A stateless one-to-one mapping: publishing becomes Confirm and going back becomes Done.
     * Typing forwards both the text and the cursor offset, so the autocomplete lookup knows where
     * in the caption the user is.
     */
    object IntentToActionMapper : (CaptionIntent) -> CaptionAction {
        /**
         * The when is the function's return value over a sealed class, so a new CaptionIntent
         * subclass will not compile until it gets a branch here.
         */
        override fun invoke(intent: CaptionIntent) = when (intent) {
            is CaptionIntent.ClickHashtag -> CaptionAction.AddHashtagToCaption(intent.hashtag)
            is CaptionIntent.ClickHashtagAutocomplete -> CaptionAction.AutocompleteHashtagIntoCaption(
                intent.hashtag,
                intent.cursorPosition
            )
            is CaptionIntent.ClickPublish -> CaptionAction.Confirm
            is CaptionIntent.TypeCaption -> CaptionAction.GetHashtagAutocomplete(intent.caption, intent.cursorPosition)
            is CaptionIntent.ClickBack -> CaptionAction.Done
        }.exhaustive
    }
}
