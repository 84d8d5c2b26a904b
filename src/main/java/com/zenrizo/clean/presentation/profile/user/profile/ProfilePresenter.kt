/*
 * Presents a user's profile screen. On start it combines the profile stream with a stream telling
 * whether the profile belongs to the signed-in user, and renders the result on the main scheduler.
 * Rendering caches the loaded profile, which the navigation, share and follow actions later read.
 * Those actions therefore depend on a profile having been shown first. Subscribe, follow and
 * report calls go straight to their use cases, keyed by the screen's username, and subscriptions
 * are cleared on stop.
 */
package com.zenrizo.clean.presentation.profile.user.profile

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.abtest.PostCellAbTest
import app.model.Response
import app.navigation.MainNavigation
import app.navigation.Navigator
import app.profile.SubscribeUseCase
import app.profile.closet.CombineProfileData
import app.profile.closet.ProfileScreen
import app.profiles.BrandProfile
import app.profiles.FollowHandler
import app.profiles.Profile
import app.user.settings.UsernameFlow
import app.user.ProfileUseCase
import app.user.ReportUserUseCase
import com.zenrizo.clean.domain.user.ProfileException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import result.Result

open class ProfilePresenter(
    private val navigator: Navigator,
    private val outNavigator: MainNavigation,
    private val getProfileUseCase: ProfileUseCase,
    private val usernameUseCase: UsernameFlow,
    private val followUserUseCase: FollowHandler,
    private val subscribeUseCase: SubscribeUseCase,
    private val reportProfileUseCase: ReportUserUseCase,
    private val postCellABTestUseCase: PostCellAbTest,
    private val main: Scheduler,
    private val username: String,
    private val view: ProfileScreen
) : DefaultLifecycleObserver {

    /**
     * Set only when a successful profile arrives with a true isMe state. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var profile: Profile
    private val disposables = CompositeDisposable()

    open fun openProfile() {
        // Null when the profile has no picture or findClosest(640) yields none. This method and
        // openProfileFlagged differ only in the final flag passed to shareProfile.
        val brandLogo = profile.user.picture?.findClosest(640)?.url

        outNavigator.shareProfile(
            profile.id,
            profile.user.username,
            profile.description,
            profile.user.name,
            brandLogo,
            false
        )
    }

    open fun openProfileFlagged() {
        val brandLogo = profile.user.picture?.findClosest(640)?.url

        outNavigator.shareProfile(
            profile.id,
            profile.user.username,
            profile.description,
            profile.user.name,
            brandLogo,
            true
        )
    }

    open fun subscribeToUser() {
        subscribeUseCase.subscribe(username, true)
    }

    open fun unsubscribeFromUser() {
        subscribeUseCase.subscribe(username, false)
    }

    override fun onStart(owner: LifecycleOwner) {
        // The literal "self" always counts as the viewer's own, ready profile. Any other name is
        // compared with the observed username: an observed payload equal to the screen's username
        // gives payload true, with the observed state carried over.
        val isMe = when (username) {
            // "self" stands for the signed-in user's own profile.
            "self" -> {
                Flowable.just(Response<Boolean, Boolean>(true, true))
            }

            else -> {
                usernameUseCase.observeUsername()
                    .map { Response<Boolean, Boolean>(it.payload == username, it.state) }
            }
        }

        disposables.add(
            Flowable.combineLatest(
                getProfileUseCase.getProfile(username).toFlowable(BackpressureStrategy.LATEST),
                isMe.distinctUntilChanged(),
                { a, b -> CombineProfileData(a, b) }
            )
                .observeOn(main)
                .subscribeWith(ProfileSubscriber())
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        disposables.clear()
    }

    open fun toggleFollow(isFollowing: Boolean) {
        // Passes the cached profile's current following relationship alongside the requested
        // state.
        followUserUseCase.follow(username, isFollowing, profile.user.relationships.following)
    }

    open fun openFollowers() {
        navigator.showFollowers(profile.user.username)
    }

    open fun openFollowing() {
        navigator.showFollowing(profile.user.username)
    }

    open fun openPostsList() {
        navigator.showOwnFollowing(profile.user.username)
    }

    open fun openNotifications() {
        outNavigator.notifications()
    }

    open fun refresh() {
        // Refreshes both combined inputs so the screen can re-render.
        getProfileUseCase.refreshProfile(username)
        usernameUseCase.refresh()
    }

    /**
     * A Left report response hides the loader, and any other response shows the error. A stream
     * error is rethrown wrapped.
     */
    open fun reportProfile() {
        disposables.add(
            reportProfileUseCase.reportUser(username)
                .observeOn(main)
                .subscribe({ response ->
                    if (response.isLeft) {
                        view.hideLoader()
                    } else {
                        view.showError()
                    }
                }, { throw RuntimeException(it) })
        )
    }

    inner class ProfileSubscriber : io.reactivex.subscribers.DisposableSubscriber<CombineProfileData>() {

        override fun onNext(data: CombineProfileData) {
            when (val result = data.profileResponse) {
                is Result.Right -> {
                    val profile = result.value
                    // A profile is cached and shown only when the isMe state is true. Otherwise
                    // the loader is shown until a later emission arrives with a true state.
                    if (data.isMe.state) {
                        this@ProfilePresenter.profile = profile
                        view.showProfile(
                            profile,
                            data.isMe.payload as Boolean,
                            profile is BrandProfile,
                            postCellABTestUseCase.isPostCellEnabled
                        )
                    } else {
                        view.showLoader()
                    }
                }

                is Result.Left -> if (result.value == ProfileException.ProfileDoesNotExist) {
                    view.onReady()
                } else if (result.value is ProfileException.Default) {
                    view.showLoader()
                }
            }
        }

        /**
         * Failure or completion of the combined stream is rethrown wrapped rather than shown on
         * screen.
         */
        override fun onError(e: Throwable): Unit =
            throw RuntimeException("ProfileSubscriber error", e)

        override fun onComplete() {
            throw RuntimeException("ProfileSubscriber completed")
        }
    }
}
