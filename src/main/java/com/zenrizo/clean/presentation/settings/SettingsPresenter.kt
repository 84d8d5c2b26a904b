/*
 * Builds the settings screen list from user data streams and keeps the latest Information for
 * saving state. Between onStart and onStop, user info, username and the self lookup combine into
 * one update, while the brand stream sends its own. Both become functions applied in turn to the
 * current Information. Each distinct result is stored and rendered on the main scheduler.
 * restoreState must run before onStart to seed that fold, and saveState returns whatever was last
 * stored.
 */
package com.zenrizo.clean.presentation.settings

import app.abtest.SuperlinksRewardsStatus
import android.os.Parcelable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenrizo.clean.presentation.settings.SettingsScreen.SettingsScreenItem
import app.profiles.ContestType
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.Locale
import auth.logout.LogoutPresenter
import app.model.Response
import app.navigation.MainNavigation
import app.navigation.Navigator
import app.profile.SelfUseCase
import com.zenrizo.R
import result.Result
import app.user.settings.BrandFlow
import app.user.settings.UserInfo
import app.user.settings.UserInfoUseCase
import app.user.settings.UsernameFlow

class SettingsPresenter(
    private val navigator: Navigator,
    private val view: SettingsScreen,
    private val usernameUseCase: UsernameFlow,
    private val getMeUseCase: SelfUseCase,
    private val isBrandUseCase: BrandFlow,
    private val logoutUseCase: LogoutPresenter,
    private val userInfoUseCase: UserInfoUseCase,
    private val outNavigator: MainNavigation,
    private val superLinksABTestUseCase: SuperlinksRewardsStatus,
    private val computation: Scheduler,
    private val main: Scheduler
) : DefaultLifecycleObserver {

    /**
     * Holds the onStart subscription; onStop only clears it, so a later onStart can add a new one.
     */
    private val disposables = CompositeDisposable()

    /**
     * Latest folded state. It starts with all fields null, is replaced by restoreState and by
     * every emission in onStart, and is returned by saveState.
     */
    private var information = Information()

    fun restoreState(state: Parcelable) {
        // Any Parcelable other than Information throws ClassCastException here.
        information = (state as Information)
    }

    fun saveState(): Parcelable {
        return information
    }

    /**
     * scan is seeded with information as it is at this call and emits that seed first, so the
     * screen renders at once. distinctUntilChanged uses data class equality to skip identical
     * renders. Stream errors are rethrown from the subscriber.
     */
    override fun onStart(owner: LifecycleOwner) {
        // Emits only after all three sources have emitted, then again on each new value from any
        // of them.
        val fresInformation =
            Flowable.combineLatest(
                userInfoUseCase.userInfo(),
                usernameUseCase.observeUsername(),
                getMeUseCase.loadMe()
            ) { androidUserInfo, username, me -> updateInformation(androidUserInfo, username, me) }

        // Brand updates change only the brand field and keep the combined fields.
        val amendInformation = isBrandUseCase.observeBrand()
            .map<(Information) -> Information> { response ->
                { it.copy(brand = response.payload) }
            }

        // Every emission is a transformation applied to the latest known information
        disposables.add(
            Flowable.merge(fresInformation, amendInformation)
                .scan(information) { value, transform -> transform(value) }
                .distinctUntilChanged()
                .doOnNext { information = it }
                .subscribeOn(computation)
                .observeOn(main)
                .subscribe(::render) { throw it }
        )
    }

    /**
     * Returns a transform rather than a value, so userId, username and countryCode are replaced
     * while brand is kept from the current state. A Left from loadMe gives a null userId, dropping
     * any id known before.
     */
    private fun updateInformation(
        androidUserInfo: Response<UserInfo, Boolean>,
        username: Response<String?, Boolean>,
        me: Result<Throwable, String>
    ): (Information) -> Information {
        val userId = when (me) {
            is Result.Right -> me.value
            is Result.Left -> null
        }
        // For example, "US" becomes "us"; a null payload or country code gives null.
        val countryCode = androidUserInfo.payload?.countryCode?.lowercase(Locale.getDefault())
        return {
            it.copy(userId = userId, username = username.payload, countryCode = countryCode)
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // Stops updates; information keeps its last value for saveState.
        disposables.clear()
    }

    /**
     * Rebuilds the whole list on each call, in a fixed order: rewards, account, edit profile,
     * profile, then logout.
     */
    private fun render(information: Information) {
        val items = mutableListOf<SettingsScreenItem>()
        items.addAll(rewardsItems(information))
        items.addAll(accountItems(information))
        items.addAll(editProfileItems())
        items.addAll(profileItems(information))
        items.add(SettingsLogoutItem(R.string.logout) {
            // Logout errors are wrapped and thrown from the error callback.
            logoutUseCase.logout().subscribe({}, { throw RuntimeException(it) })
        })
        view.setData(items)
    }

    private fun editProfileItems() = mutableListOf<SettingsScreenItem>().apply {
        add(
            SettingsHeaderItem(R.color.sectionHeader, R.string.editProfileSection)
        )
        add(SettingsButtonItem(R.string.editProfile) { navigator.showEditProfile() })
    }

    private fun rewardsItems(information: Information) = mutableListOf<SettingsScreenItem>().apply {
        // Comparing with false means a null brand, not yet known, also hides the promoted rewards
        // item, as true does.
        if (information.brand == false) {
            when (contest()) {
                // Every status except REGULAR shows the promoted item; the status is read again
                // when the item is tapped.
                Contest.NORMAL, Contest.PROMOTED, Contest.CLOSING_REWARDS -> {
                    add(SettingsActionItem(
                        R.drawable.promotedRewards,
                        R.string.promotedRewardsTitle,
                        R.string.promotedRewardsSubtitle
                    ) { outNavigator.openPromotedRewards(superLinksABTestUseCase.rewardsStatus) })
                }
                else -> {}
            }
        }
        // The rewards info item is added whatever the brand or contest.
        add(
            SettingsActionItem(
                R.drawable.rewardsInfo,
                R.string.rewardsInfoTitle,
                R.string.rewardsInfoSubtitle,
            ) { outNavigator.openRewardsInfo() }
        )
    }

    private fun profileItems(information: Information) = mutableListOf<SettingsScreenItem>().apply {
        add(SettingsHeaderItem(R.color.sectionHeader, R.string.profileSection))
        add(SettingsButtonItem(R.string.settings) { navigator.showPlayStore() })
        // The feedback item needs a username and is left out while it is null.
        information.username?.let { username ->
            add(SettingsButtonItem(R.string.brand) { navigator.sendFeedback(username) })
        }

        add(SettingsButtonItem(R.string.home) { navigator.showLicenses() })
        add(SettingsButtonItem(R.string.notifications) { navigator.showPrivacy() })
        add(SettingsButtonItem(R.string.cart) { navigator.showTerms() })
    }

    private fun accountItems(information: Information) = mutableListOf<SettingsScreenItem>().apply {
        add(SettingsHeaderItem(R.color.sectionHeader, R.string.accountSection))
        add(SettingsButtonItem(R.string.explore) { navigator.showEditPassword() })
        add(SettingsButtonItem(R.string.feed) { navigator.showNotifications() })
        add(SettingsButtonItem(R.string.inbox) { navigator.showLinkedAccounts() })
        // Both ids are required, but countryCode may still be null when shared.
        if (information.username != null && information.userId != null) {
            add(SettingsButtonItem(R.string.shareUser) { outNavigator.shareUser(information.userId, information.username, information.countryCode) })
        }

    }

    /**
     * Maps each rewards status one to one; only REGULAR gives NONE, which hides the promoted item.
     */
    private fun contest(): Contest = when (superLinksABTestUseCase.rewardsStatus) {
        ContestType.REGULAR -> {
            Contest.NONE
        }
        ContestType.WITH_REWARDS -> {
            Contest.NORMAL
        }
        ContestType.WITH_SUPERLINKS -> {
            Contest.PROMOTED
        }
        ContestType.CLOSING_REWARDS -> {
            Contest.CLOSING_REWARDS
        }
    }
}
