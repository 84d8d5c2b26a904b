/*
 * Builds the FAQ page address and tells the view to load it each time the screen resumes. On
 * resume, it pairs the user's country code (read once from the user info) with every value from
 * the view's back-press stream. It then picks a base URL from the rewards status, appends the
 * country as a query parameter and, when the flag is true, a superlinks fragment. The single
 * subscription lives in a shared disposable container that is cleared on both resume and destroy.
 */
package com.zenrizo.clean.presentation.webview.faq

import androidx.lifecycle.LifecycleOwner
import app.abtest.SuperlinksRewardsStatus
import app.injection.webview.WebViewPresenter
import app.profiles.ContestType
import app.system.SystemInfoReader
import app.user.settings.UserInfoUseCase
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import webview.WebViewView

class FaqWebViewPresenter(
        private val view: WebViewView,
        private val userInfoUseCase: UserInfoUseCase,
        private val systemInfoUseCase: SystemInfoReader,
        private val superLinksABTestUseCase: SuperlinksRewardsStatus
) : WebViewPresenter {

    private val disposables = CompositeDisposable()

    override fun onResume(owner: LifecycleOwner) {
        // Drops the subscription from any earlier resume so repeated resumes do not stack streams
        // that each load the page.
        disposables.clear()
        Observable.combineLatest(
                observeCountryCode(),
                view.backPressEvents(), BiFunction<String, Boolean, Pair<String, Boolean>> { countryCode, isSuperlinkTab ->
                    Pair(countryCode, isSuperlinkTab)
                })
                .map {
                    // Only WITH_REWARDS and WITH_SUPERLINKS yield a URL; the other statuses throw,
                    // and that error reaches ErrorThrower. For example, country DE with true gives
                    // the faq URL plus ?country=DE#superlinks.
                    val url = when (superLinksABTestUseCase.rewardsStatus) {
                        ContestType.REGULAR -> throw IllegalStateException("Cannot get faq url for user without rewards")
                        ContestType.CLOSING_REWARDS -> throw IllegalStateException("Cannot get faq url for user without rewards")
                        ContestType.WITH_REWARDS -> systemInfoUseCase.rewardsFaqUrl
                        ContestType.WITH_SUPERLINKS -> systemInfoUseCase.faqUrl
                    }
                    "$url?country=${it.first}${if (it.second) "#superlinks" else ""}"
                }
                .subscribe({
                    view.loadUrl(it)
                }, ErrorThrower::invoke)
                .also { disposables.add(it) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    override fun onTagSelected(url: String) {}

    override fun onSessionEnd() {}

    /**
     * Emits at most one code, from the first user info only; if that has no data nothing is
     * emitted, so combineLatest never fires and no page loads.
     */
    private fun observeCountryCode(): Observable<String> {
        return userInfoUseCase.userInfo()
                .take(1)
                .filter(HasResponseData::invoke)
                .map(ResponseUrlMapper::invoke)
                .toObservable()
    }
}
