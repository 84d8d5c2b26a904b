/*
 * When the activity is created, it fetches the final contest banner and, once the contest's time
 * limit has passed, asks the Navigator to show the banner for the user's country. Work runs on the
 * io scheduler and results arrive on main. Every subscription goes into one CompositeDisposable,
 * which onStop clears. If the banner chain fails while rewards are frozen and the no-rewards
 * notice has not been seen, it checks the rewards balance instead, and when rewards exist it marks
 * the notice seen and shows the withdrawal date dialog.
 */
package com.zenrizo.clean.presentation.base

import app.abtest.RewardsFrozenAbTest
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.balance.BalanceInteractor
import banner.Banner
import banner.BannerCountry
import banner.Contest
import banner.CountryBanner
import app.navigation.Navigator
import io.reactivex.Scheduler
import app.profiles.Country
import app.system.SystemInfoReader
import app.system.SystemRepository
import app.user.settings.CountryCodeUseCase
import app.user.settings.UserRepository
import result.Result
import io.reactivex.disposables.CompositeDisposable

class BalanceChecker(
        private val balanceUseCase: BalanceInteractor,
        private val rewardsFrozenABTestUseCase: RewardsFrozenAbTest,
        private val selfRepository: UserRepository,
        private val navigator: Navigator,
        private val systemInfoUseCase: SystemInfoReader,
        private val systemRepository: SystemRepository,
        private val countryUseCase: CountryCodeUseCase,
        private val io: Scheduler,
        private val main: Scheduler) : DefaultLifecycleObserver {

    private val disposables = CompositeDisposable()

    /**
     * Countries without a banner country of their own borrow one: AUSTRIA uses GERMANY, BELGIUM
     * uses FRANCE and TURKEY uses UK. This when is an expression over an enum, so every Country
     * value added later needs a branch here.
     */
    private fun Country.toCountryBanner(countryBanners: List<Banner>) = when (this) {
        Country.SPAIN -> findBannerForCountry(BannerCountry.SPAIN,countryBanners)
        Country.ITALY -> findBannerForCountry(BannerCountry.ITALY,countryBanners)
        Country.UK -> findBannerForCountry(BannerCountry.UK,countryBanners)
        Country.DE -> findBannerForCountry(BannerCountry.GERMANY,countryBanners)
        Country.USA -> findBannerForCountry(BannerCountry.US,countryBanners)
        Country.FRANCE -> findBannerForCountry(BannerCountry.FRANCE,countryBanners)
        Country.AUSTRIA -> findBannerForCountry(BannerCountry.GERMANY,countryBanners)
        Country.BELGIUM -> findBannerForCountry(BannerCountry.FRANCE,countryBanners)
        Country.RUSSIA -> findBannerForCountry(BannerCountry.RUSSIA,countryBanners)
        Country.TURKEY -> findBannerForCountry(BannerCountry.UK,countryBanners)
        Country.BRAZIL -> findBannerForCountry(BannerCountry.BRAZIL,countryBanners)
        Country.MEXICO -> findBannerForCountry(BannerCountry.MEXICO,countryBanners)
    }.run { CountryBanner(this.image, this.title, this.link) }

    /**
     * When no banner matches, the first banner is used, and first() throws NoSuchElementException
     * if the contest has no banners.
     */
    private fun findBannerForCountry(bannerCountry: BannerCountry, countryBanners: List<Banner>) = countryBanners.find { it.country == bannerCountry } ?: countryBanners.first()

    private fun checkRewardsBalance() {
        val balance = balanceUseCase.balance
                .subscribeOn(io)
                .observeOn(main)
        // A Left result and a stream error are both only logged, and neither one shows a dialog.
        disposables.add(balance.subscribe({ result: Result<Throwable, Boolean> ->
            when (result) {
                is Result.Right -> {
                    val hasRewards = result.value
                    if (hasRewards) {
                        // Saving the seen flag makes shouldReloadOnError false on later creations,
                        // so the dialog is not offered again.
                        selfRepository.saveHasSeenNoRewards(true)
                        // The !! throws inside the subscriber if no withdrawal date is available.
                        navigator.showDateDialog(systemInfoUseCase.getWithdrawalDate()!!)
                    }
                }
                is Result.Left -> timber.log.Timber.e("Error balance " + result.value)
            }
        }) { timber.log.Timber.e("Error balance $it") })
    }

    /**
     * Only the first emitted country code is used. A null payload becomes "UK", and an id matching
     * no Country also falls back to UK; for example, an unknown id yields the UK banner.
     */
    private fun createLocalizedBanner(contest: Contest) = countryUseCase.observeCountryCode()
            .firstOrError()
            .map {
                val countryId = it.payload ?: "UK"
                val country = Country.values().find { countryId == it.countryId } ?: Country.UK
                country.toCountryBanner(contest.banners)
            }

    override fun onCreate(owner: LifecycleOwner) {
        // Read once here at onCreate, not when the block passed to doOnError runs.
        val shouldReloadOnError = rewardsFrozenABTestUseCase.isRewardsFrozen && !selfRepository.getHasSeenNoRewards().blockingFirst()
        val restCall = systemRepository.getFinalBanner().flatMap { either ->
            when (either) {
                is Result.Right -> {
                    val contest = either.value
                    val time = contest.timeLimit
                    // If timeLimit is still in the future, the throw turns the stream into an
                    // error, so the banner appears only at or after the time limit and an early
                    // call can trigger the balance check.
                    if (org.threeten.bp.Instant.now().isBefore(time)) throw RuntimeException("It is not time limit yet")
                    createLocalizedBanner(contest)
                }
                is Result.Left -> throw RuntimeException(either.value)
            }
        }
                .subscribeOn(io)
                .observeOn(main)
        // doOnError runs before the error consumer, so the balance check starts and the error is
        // still logged.
        disposables.add(restCall.doOnError { if (shouldReloadOnError) checkRewardsBalance() }.subscribe({ banner: CountryBanner ->
            navigator.showImageInfo(banner.image, banner.title, banner.link)
        }) { timber.log.Timber.e("Error $it") })
    }

    override fun onStop(owner: LifecycleOwner) {
        // clear disposes the current subscriptions but leaves the container usable, so a later
        // onCreate can add to it again.
        disposables.clear()
    }
}
