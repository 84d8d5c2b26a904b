/*
 * Chooses a currency logo for the filter buttons from the user's country code and forwards filter
 * taps to the navigator. On create it subscribes to countryCodeObservable, maps the code to a
 * drawable and pushes it to the LogoTarget. Any failure, either a Left result or an error on the
 * stream, falls back to currency_eur_button. The one subscription is kept in disposables and
 * released in onDestroy.
 */
package com.b21.feature.discover.filter

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.discover.di.DiscoverPresenterView
import app.discover.di.R
import app.filter.FilterType
import app.user.settings.UserInfoRetriever
import result.Result
import result.right
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import ui.logo.LogoTarget

open class FilterButtonsPresenter(private val view: LogoTarget,
                                  private val navigator: DiscoverPresenterView,
                                  private val userInfoHelper: UserInfoRetriever) : DefaultLifecycleObserver {
    /**
     * Holds the country-code subscription from onCreate until onDestroy clears it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun onCreate(owner: LifecycleOwner) {
        disposables.addAll(
                countryCodeObservable().subscribe(
                        {
                            // Example: Right("GB") gives currency_pound_button, Right("FR") gives
                            // currency_euro_zone_button, and any unlisted code such as "CA"
                            // reaches the else branch.
                            val logo = when (it) {
                                is Result.Right -> {
                                    // Currency logo matching the user's country
                                    when (it.value) {
                                        "US" -> R.drawable.currency_eur_button
                                        "UK", "GB" -> R.drawable.currency_pound_button
                                        "ES", "FR", "DE", "IT" -> R.drawable.currency_euro_zone_button
                                        else -> R.drawable.currency_eur_button
                                    }
                                }
                                is Result.Left -> R.drawable.currency_eur_button
                            }
                            view.setLogo(logo)
                        },
                        {
                            // A stream error gets the same fallback drawable as a Left result, so
                            // the button always receives some logo.
                            view.setLogo(R.drawable.currency_eur_button)
                        }
                )
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        disposables.clear()
    }

    /**
     * The lambda receives the retrieved user info and emits its countryCode wrapped as Right in a
     * one-item Flowable.
     */
    open fun countryCodeObservable(): Flowable<Result<Throwable, String>> =
            userInfoHelper.retrieveEither { Flowable.just(it.countryCode.right()) }

    /**
     * Passes section 0 and a null second argument, so only filterType differs between the buttons.
     */
    open fun openFilter(filterType: FilterType) = navigator.showSection(0, null, filterType)

}
