/*
 * Turns the user's name, Facebook link info and user info into a banner status plus a tap action,
 * then hands both to the view. On create it combines the three streams on the computation
 * scheduler and builds a State only when the username and Facebook data are both present. The
 * result is rendered on the main scheduler, and on destroy the subscription is dropped. The status
 * depends on whether the account is linked, has the friends permission and has friends.
 */
package com.b21.core.fbbanner.presentation

import app.analytics2.DiscoverUserEventLogger
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.data.base.net.ExceptionLogger
import app.fbbanner.FbBannerNavigator
import app.model.Response
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import app.user.settings.FacebookInfo
import app.user.settings.FacebookInfoUseCase
import app.user.settings.UserInfoUseCase
import app.user.settings.UsernameFlow
import app.util.exhaustive

open class FacebookBannerPresenter(
    private val view: FacebookBannerView,
    private val outNavigator: FbBannerNavigator,
    private val usernameUseCase: UsernameFlow,
    private val facebookInfoUseCase: FacebookInfoUseCase,
    private val userInfoUseCase: UserInfoUseCase,
    private val exceptionLogger: ExceptionLogger,
    private val discoverEventManager: DiscoverUserEventLogger,
    private val main: Scheduler,
    private val computation: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds the single subscription made in onCreate; it is cleared rather than disposed, so a
     * later onCreate can add to it again.
     */
    private val disposables = CompositeDisposable()

    /**
     * Four banner variants; only LinkedWithPermits carries data.
     */
    sealed class FacebookBannerStatus {
        object NoFriends : FacebookBannerStatus()
        data class LinkedWithPermits(val friendsCount: Int) : FacebookBannerStatus()
        object PermissionNeeded : FacebookBannerStatus()
        object ConnectNeeded : FacebookBannerStatus()
    }

    /**
     * action is what the view runs on a banner tap; facebookFriendsCount copies the count from
     * FacebookInfo for every variant.
     */
    data class State(
        val action: Function0<Unit>,
        val banner: FacebookBannerStatus,
        val facebookFriendsCount: Int
    )

    override fun onCreate(owner: LifecycleOwner) {
        /**
         * combineLatest waits until each of the three sources has emitted once, then recomputes on
         * every new value from any of them.
         */
        val state = Flowable
            .combineLatest(usernameUseCase.observeUsername(), facebookInfoUseCase.observeFacebookInfo(), userInfoUseCase.userInfo(),
                { usernameResponse, facebookInfoResponse, userInfo ->
                    val username = usernameResponse.data
                    val fbInfo = facebookInfoResponse.data
                    var state: State? = null
                    // If either value is missing, state stays null and the emission is marked
                    // unsuccessful rather than dropped.
                    if (username != null && fbInfo != null) {
                        // Linked and permitted goes to buildLinkedState; linked without the
                        // permission gives PermissionNeeded; not linked gives ConnectNeeded,
                        // whatever the permission flag says.
                        state = when {
                            fbInfo.isLinked && fbInfo.hasFriendsPermission -> {
                                // countryCode is null when user info has no data, and
                                // buildLinkedState then makes a no-friends tap do nothing.
                                buildLinkedState(fbInfo, username, userInfo.data?.countryCode)
                            }
                            fbInfo.isLinked -> {
                                getStateForWithoutPermission(fbInfo, FacebookBannerStatus.PermissionNeeded)
                            }
                            else -> {
                                getStateForWithoutPermission(fbInfo, FacebookBannerStatus.ConnectNeeded)
                            }
                        }
                    }
                    Response(state, state != null)
                })
            .subscribeOn(computation)
            .observeOn(main)
        /**
         * Null-data emissions are skipped, so the view keeps what it last showed. An error is
         * logged wrapped in a RuntimeException and ends the subscription, so later changes are not
         * rendered.
         */
        disposables.add(state.subscribe({
            it.data?.let {
                // All four statuses take the same branch; because the when is exhaustive, adding a
                // status fails to compile here until it is listed.
                when (it.banner) {
                    is FacebookBannerStatus.LinkedWithPermits, is FacebookBannerStatus.PermissionNeeded,
                    is FacebookBannerStatus.ConnectNeeded, is FacebookBannerStatus.NoFriends -> view.render(it.banner, it.action)
                }.exhaustive
            }
        }, { e -> exceptionLogger.logException(RuntimeException(e)) }))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Stops further renders once the owner is destroyed.
        disposables.clear()
    }

    /**
     * A positive count, for example 4, yields LinkedWithPermits(4) and a tap that opens the
     * friends list. Zero or less yields NoFriends and a tap that shares the profile.
     */
    private fun buildLinkedState(facebookInfo: FacebookInfo, username: String, countryCode: String?): State {
        val action: Function0<Unit>
        val banner: FacebookBannerStatus

        if (facebookInfo.friendsCount > 0) {
            action = {
                outNavigator.showFacebookFriends()
                discoverEventManager.logFbConnected(true)
            }
            banner = FacebookBannerStatus.LinkedWithPermits(facebookInfo.friendsCount)

        } else {
            action = {
                if (!countryCode.isNullOrEmpty()) {
                    outNavigator.shareProfile(username, countryCode)
                    discoverEventManager.logFbConnected(true)
                }
            }
            banner = FacebookBannerStatus.NoFriends

        }

        return State(action, banner, facebookInfo.friendsCount)
    }

    /**
     * Serves both PermissionNeeded and ConnectNeeded. The tap opens the Facebook link flow and
     * logs false, unlike the true logged by the linked states.
     */
    private fun getStateForWithoutPermission(facebookInfo: FacebookInfo, banner: FacebookBannerStatus): State {
        fun action() {
            outNavigator.showFacebookLink()
            discoverEventManager.logFbConnected(false)
        }
        // The local function is passed by reference as the state's action.
        return State(::action, banner, facebookInfo.friendsCount)
    }
}
