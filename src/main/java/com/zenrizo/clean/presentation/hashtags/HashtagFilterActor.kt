/*
 * Turns each filter action into a stream of effects, running paging, analytics and navigation side
 * effects on the way. Loads go through the gender flow: each gender value emits LoadGender, then
 * Loading, then one effect per posts result. Scroll, post taps and the spinner action emit
 * nothing. All effects are delivered on the main scheduler.
 */
package com.zenrizo.clean.presentation.hashtags

import app.analytics2.EventSource
import app.analytics2.LoadingTracker
import app.feed2.HashtagPostsSource
import app.feed2.UserlineUrlRefresher
import app.navigation.Navigator
import app.profiles.Gender
import app.user.settings.GenderFlow
import com.zenrizo.clean.domain.post.UserlineException
import hashtags.HashtagFilterState
import hashtags.hashtagsToShow
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import result.Result

internal class HashtagFilterActor(
  private val title: String,
  private val userlineHashtagUseCaseFactory: HashtagPostsSource.HashtagPostsSourceFactory,
  private val userlineUrlUseCase: UserlineUrlRefresher,
  private val genderUseCase: GenderFlow,
  private val navigator: Navigator,
  private val spinnerSeenEventManager: LoadingTracker,
  private val main: Scheduler
) : (HashtagFilterState, HashtagFilterAction) -> Observable<out HashtagFilterEffect> {

  override fun invoke(
    state: HashtagFilterState,
    action: HashtagFilterAction
  ): Observable<out HashtagFilterEffect> {
    // Every branch returns a Flowable, converted here so effects reach the reducer as an
    // Observable on the main scheduler.
    return when (action) {
      is HashtagFilterAction.LoadPosts -> loadData(state.hashtagsToShow)
      is HashtagFilterAction.ResetFilter -> {
        retry(state.hashtagsToShow)
      }
      is HashtagFilterAction.ClearHashtags -> {
        trackSpinnerSeen()
      }
      is HashtagFilterAction.Scroll -> {
        handleSelectedHashtag(state, action)
      }
      is HashtagFilterAction.PostSelected -> {
        navigateToUserline(state.hashtagsToShow, action.postId)
      }
      is HashtagFilterAction.SelectHashtag -> {
        selectHashtag(state, action.hashtag)
      }
    }
      .toObservable()
      .observeOn(main)
  }

  private fun handleSelectedHashtag(
    state: HashtagFilterState,
    action: HashtagFilterAction.Scroll
  ): Flowable<HashtagFilterEffect> {
    // Requests the next page once the user is within 8 posts of the end
    state.postsPage.next?.let {
      // Example: with 20 posts loaded and lastVisiblePosition 12, the check is 12 <= 12, so the
      // next-page url is sent; at position 11 nothing happens.
      if (state.postsPage.data.size - 8 <= action.lastVisiblePosition) {
        userlineUrlUseCase.accept(it)
      }
    }
    return Flowable.empty()
  }

  private fun loadPosts(hashtags: List<String>): Flowable<HashtagFilterEffect> {
    // Loading comes before the first result. Blacklisted-hashtag failures get their own effect.
    // Other failures and stream errors become Error, and a stream error ends the load.
    return userlineHashtagUseCaseFactory.create(hashtags)
      .posts()
      .flatMap { response ->
        val effect = when (response) {
          is Result.Success -> HashtagFilterEffect.UpdatedData(response.value)
          is Result.Failure -> {
            if (response.value is UserlineException.IsBlacklistedHashtag) {
              HashtagFilterEffect.ForbiddenHashtagEffect
            } else {
              HashtagFilterEffect.Error
            }
          }
        }
        Flowable.just(effect)
      }
      .startWith(HashtagFilterEffect.Loading)
      .onErrorReturnItem(HashtagFilterEffect.Error)
  }

  private fun loadData(hashtags: List<String>): Flowable<HashtagFilterEffect> {
    return genderUseCase.observeGender()
      .flatMap { genderResponse ->
        val gender = genderResponse.payload ?: Gender.FEMALE
        // A missing gender payload falls back to FEMALE. Because of flatMap, each new gender value
        // starts another post stream beside the earlier ones.
        loadPosts(hashtags)
          .startWith(HashtagFilterEffect.LoadGender(gender))
      }
  }

  private fun trackSpinnerSeen(): Flowable<HashtagFilterEffect> {
    spinnerSeenEventManager.trackGridLoading(EventSource.Hashtag)
    return Flowable.empty()
  }

  private fun navigateToUserline(
    hashtags: List<String>,
    postId: String
  ): Flowable<HashtagFilterEffect> {
    // Navigation is a side effect only; no state change follows.
    navigator.showHashtagPosts(
      postId = postId,
      hashtags = hashtags,
      title = title
    )
    return Flowable.empty()
  }

  private fun retry(hashtags: List<String>): Flowable<HashtagFilterEffect.Loading> {
    // For each gender value, refreshes a source built for these hashtags and refreshes the gender
    // flow, emitting only Loading itself.
    return genderUseCase.observeGender()
      .doOnNext {
        userlineHashtagUseCaseFactory.create(hashtags).refresh()
        genderUseCase.refresh()
      }
      .map { HashtagFilterEffect.Loading }
  }

  private fun selectHashtag(state: HashtagFilterState, hashtag: String): Flowable<HashtagFilterEffect> {
    // Choosing the hashtag that is already selected clears the selection and reloads all
    // state.hashtags; any other tag narrows loading to that one tag.
    return if (state.selectedHashtag == hashtag) {
      loadData(state.hashtags)
        .startWith(HashtagFilterEffect.SelectedHashtag(null))
    } else {
      loadData(listOf(hashtag))
        .startWith(HashtagFilterEffect.SelectedHashtag(hashtag))
    }
  }
}
