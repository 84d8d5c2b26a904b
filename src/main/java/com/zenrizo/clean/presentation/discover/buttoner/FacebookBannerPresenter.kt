/*
 * Chooses which Facebook banner the discover screen shows and what tapping it does. The username,
 * Facebook info and user info streams are given to a Function3. It turns their data into a State
 * that pairs a banner type, a friend count and a click action, or into null when the username or
 * Facebook info is missing. A second lambda skips null states, sends LINKED_WITH_PERMITS to the
 * friends banner with its count and sends every other type to the generic banner. A third lambda
 * wraps errors in a RuntimeException and logs them.
 */
package com.zenrizo.clean.presentation.discover.buttoner

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import com.zenrizo.clean.presentation.discover.buttoner.FacebookBannerPresenter.BannerType.INVITE_FRIENDS
import com.zenrizo.clean.presentation.discover.buttoner.FacebookBannerPresenter.BannerType.LINKED_WITHOUT_PERMITS
import com.zenrizo.clean.presentation.discover.buttoner.FacebookBannerPresenter.BannerType.LINKED_WITH_PERMITS
import com.zenrizo.clean.presentation.discover.buttoner.FacebookBannerPresenter.BannerType.UNLINKED
import com.zenrizo.clean.presentation.navigation.Navigator
import com.zenrizo.clean.presentation.navigation.OutNavigator
import com.zenrizo.core.analytics.events.DiscoverEventManager
import com.zenrizo.core.model.common.DataWithFlag
import com.zenrizo.core.domain.user.FacebookInfoUseCase
import com.zenrizo.core.domain.user.UserInfoUseCase
import com.zenrizo.core.domain.user.UsernameUseCase
import app.util.exhaustive
import io.reactivex.functions.Function3
import io.reactivex.Flowable

internal class FacebookBannerPresenter(
  private val view: FacebookBannerView,
  private val navigator: Navigator,
  private val outNavigator: OutNavigator,
  private val usernameUseCase: UsernameUseCase,
  private val facebookInfoUseCase: FacebookInfoUseCase,
  private val userInfoUseCase: UserInfoUseCase,
  private val exceptionLogger: ExceptionLogger,
  private val discoverEventManager: DiscoverEventManager,
  private val main: io.reactivex.Scheduler,
  private val computation: io.reactivex.Scheduler
) : DefaultLifecycleObserver {

  private val disposables = io.reactivex.disposables.CompositeDisposable()

  override fun onStart(owner: LifecycleOwner) {
    disposables.b(
        Flowable
            .a(usernameUseCase.observe(),
                facebookInfoUseCase.observe(),
                userInfoUseCase.observe(),
                Function3 { usernameResponse, facebookInfoResponse, userInfo ->
                  val username = usernameResponse.data

                  val facebookInfo = facebookInfoResponse.data

                  // Only data is null-checked here, so a missing name gives a null userInfoName
                  // rather than hiding the banner.
                  val userInfoName = userInfo.run {
                    data?.name
                  }

                  // Branch order: linked with permissions and more than zero friends opens the
                  // friends list; linked with permissions and zero friends invites; linked without
                  // permissions or not linked opens the link flow. For example, isLinked true and
                  // hasPermissions false gives LINKED_WITHOUT_PERMITS.
                  val bannerState = if (username != null && facebookInfo != null) {
                    if (facebookInfo.isLinked && facebookInfo.hasPermissions) {
                      if (facebookInfo.friendsCount > 0) {
                        State({
                          outNavigator.goToFacebookFriends()
                          discoverEventManager.facebookBannerClicked(true)
                        }, LINKED_WITH_PERMITS, facebookInfo.friendsCount)
                      } else {
                        State({
                          // The invite action does nothing, and logs no event, when the user has
                          // no name, because inviteFriends takes both the username and the name.
                          if (!userInfoName.isNullOrEmpty()) {
                            outNavigator.inviteFriends(username, userInfoName)
                            discoverEventManager.facebookBannerClicked(true)
                          }
                        }, INVITE_FRIENDS, facebookInfo.friendsCount)
                      }
                    } else if (facebookInfo.isLinked) {
                      State({
                        navigator.goToLinkFacebook()
                        // The click event's flag is true in the two linked-with-permissions
                        // branches and false in the two that send the user to link Facebook.
                        discoverEventManager.facebookBannerClicked(false)
                      }, LINKED_WITHOUT_PERMITS, facebookInfo.friendsCount)
                    } else {
                      State({
                        navigator.goToLinkFacebook()
                        discoverEventManager.facebookBannerClicked(false)
                      }, UNLINKED, facebookInfo.friendsCount)
                    }
                  } else {
                    null
                  }

                  // The flag only mirrors whether a state exists; a null state is still emitted
                  // and then skipped when rendering.
                  return@Function3 DataWithFlag<State?, Boolean>(bannerState, bannerState != null)
                })
            .b(computation)
            .a(main)
            .a({
              val bannerState = it.data
              bannerState?.run {
                // Because the when is used as an expression, the compiler requires a branch for
                // every BannerType.
                when (banner) {
                  INVITE_FRIENDS,
                  LINKED_WITHOUT_PERMITS,
                  UNLINKED -> view.showBanner(banner, action)
                  LINKED_WITH_PERMITS -> view.showFriendsBanner(facebookFriendsCount, action)
                }.exhaustive
              }
            },
                { e -> exceptionLogger.logException(RuntimeException(e)) })
    )
  }

  override fun onStop(owner: LifecycleOwner) {
    disposables.a()
  }

  /**
   * Because action is a lambda, two States compare equal only when they hold the same lambda
   * instance, even if banner and count match.
   */
  data class State(
    val action: () -> Unit,
    val banner: BannerType,
    val facebookFriendsCount: Int
  )

  enum class BannerType {
    LINKED_WITH_PERMITS,
    LINKED_WITHOUT_PERMITS,
    UNLINKED,
    INVITE_FRIENDS
  }
}
