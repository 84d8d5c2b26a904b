/*
 * Wires the hashtag filter feature together on the MVICore BaseFeature: UI intents are mapped to
 * actions, the actor turns actions into effects, and the reducer folds effects into state. At
 * creation the bootstrapper sends one LoadPosts for the given hashtags, so posts start loading
 * without any UI intent. The initial state already shows loading, with an empty page, no
 * selection, and FEMALE as the gender until the gender flow reports.
 */
package com.zenrizo.clean.presentation.hashtags

import app.analytics2.LoadingTracker
import app.feed2.HashtagPostsSource
import app.feed2.UserlineUrlRefresher
import app.model.Page
import app.navigation.Navigator
import app.profiles.Gender
import app.user.settings.GenderFlow
import hashtags.ErrorType
import hashtags.HashtagFilterState
import com.badoo.mvicore.feature.BaseFeature
import io.reactivex.Scheduler

open class HashtagFilterViewModel(
  hashtags: List<String>,
  title: String,
  useCaseFactory: HashtagPostsSource.HashtagPostsSourceFactory,
  userlineUrlUseCase: UserlineUrlRefresher,
  genderUseCase: GenderFlow,
  navigator: Navigator,
  spinnerSeenEventManager: LoadingTracker,
  main: Scheduler
) : BaseFeature<HashtagAction, HashtagFilterAction, HashtagFilterEffect, HashtagFilterState, Nothing>(
  initialState = HashtagFilterState(
    isLoading = true,
    postsPage = Page(emptyList(), null, null),
    errorType = ErrorType.NONE,
    hashtags = hashtags,
    selectedHashtag = null,
    gender = Gender.FEMALE
  ),
  actor = HashtagFilterActor(
    title,
    useCaseFactory,
    userlineUrlUseCase,
    genderUseCase,
    navigator,
    spinnerSeenEventManager,
    main
  ),
  wishToAction = IntentToActionMapper,
  reducer = HashtagFilterReducer(),
  bootstrapper = LoadPostsActionProvider(hashtags)
) {

  // Object responsible to transform between MVI intents and MVI actions
  private object IntentToActionMapper : (HashtagAction) -> HashtagFilterAction {
    override fun invoke(it: HashtagAction): HashtagFilterAction {
      return when (it) {
        is HashtagAction.LoadPosts -> HashtagFilterAction.LoadPosts(it.hashtags)
        is HashtagAction.Scroll -> HashtagFilterAction.Scroll(it.lastVisiblePosition)
        // Dismiss maps to ResetFilter, which refreshes the source and the gender flow. Refresh
        // maps to ClearHashtags, which only reports the spinner to analytics.
        HashtagAction.Dismiss -> HashtagFilterAction.ResetFilter
        HashtagAction.Refresh -> HashtagFilterAction.ClearHashtags
        is HashtagAction.PostSelected -> HashtagFilterAction.PostSelected(it.postId)
        is HashtagAction.SelectHashtag -> HashtagFilterAction.SelectHashtag(it.hashtag)
      }
    }
  }
}
