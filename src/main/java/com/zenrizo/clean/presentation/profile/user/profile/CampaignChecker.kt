/*
 * Finds the campaign for the profile named by userName and passes it to the view. onStart resolves
 * the profile id, then loads that profile's campaigns, caching the id and the campaign before
 * calling showCampaign. loadCampaign reads that cache, so it should run only after the onStart
 * chain succeeds. onStop drops every pending subscription.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics2.NavigationTracker
import app.navigation.Navigator
import app.profile.SelfUseCase
import app.user.ProfileUseCase
import campaign.UserCampaignsLoader
import com.zenrizo.clean.data.base.net.ExceptionLogger
import campaigns.Campaign
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import result.Result

class CampaignChecker(
  private val getCampaignsFromUserUseCase: UserCampaignsLoader,
  private val getMeUseCase: SelfUseCase,
  private val getProfileUseCase: ProfileUseCase,
  private val navigationEventManager: NavigationTracker,
  private val userName: String,
  private val schedulerMain: Scheduler,
  private val exceptionLogger: ExceptionLogger,
  private val navigator: Navigator,
  private val view: CampaignView
): DefaultLifecycleObserver {
  interface CampaignView {
    fun showCampaign(campaign: Campaign)
  }

  private var profileId: String? = null
  private var campaign: Campaign? = null

  private val disposables = CompositeDisposable()

  fun loadCampaign() {
    // take(1) with singleOrError keeps only the first value that loadMe emits.
    disposables.add(getMeUseCase.loadMe()
      .take(1)
      .singleOrError()
      .subscribeOn(schedulerMain)
      .subscribe {
        when (it) {
          is Result.Success -> {
            // Both cached values are force-unwrapped, so this throws if onStart has not stored
            // them yet.
            navigationEventManager.trackCampaignParticipated(campaign!!.id, profileId!!, it.value)
          }
          is Result.Failure -> exceptionLogger.logException(it.value)
        }
      })

    // The page opens at once, without waiting for the tracking call above.
    navigator.showWebPage(campaign!!.code, campaign!!.id)
  }

  override fun onStart(owner: LifecycleOwner) {
    disposables.add(getProfileUseCase.getProfile(userName)
      .map { profileResponse ->
        when (profileResponse) {
          is Result.Success -> profileResponse.value.id
          // A failed profile load yields an empty id, which is filtered out below
          is Result.Failure -> ""
        }
      }
      .filter { it.isNotEmpty() }
      .take(1)
      .singleOrError()
      .flatMap {
        // Stored so loadCampaign can later report participation for this profile.
        profileId = it
        getCampaignsFromUserUseCase.loadCampaigns(it)
      }
      .subscribeOn(schedulerMain)
      .subscribe {
        when (it) {
          is Result.Success -> {
            // Cached for loadCampaign, which needs its code and id.
            campaign = it.value
            view.showCampaign(it.value)
          }
          is Result.Failure -> exceptionLogger.logException(it.value)
        }
      })
  }

  override fun onStop(owner: LifecycleOwner) {
    // clear keeps the composite usable, so a later onStart can add new subscriptions to it.
    disposables.clear()
  }
}
